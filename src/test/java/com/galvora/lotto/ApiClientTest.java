/*
 * Serves draws through the test server and checks what a fetch stores in Realm: which types are
 * kept, how dates and numbers are converted, and that a draw sent again replaces its stored row.
 */
package com.galvora.lotto;

import static com.galvora.lotto.TestSupport.draw;
import static org.junit.Assert.assertEquals;

import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Unwraps RealmStrings so lists can be compared with plain string lists.
     */
    private static List<String> values(List<RealmString> list) {
        List<String> values = new ArrayList<>();
        for (RealmString value : list) {
            values.add(value.getValue());
        }
        return values;
    }

    @Test
    public void storesTypedDrawsAndUpdatesADrawSentAgain() throws Exception {
        // Two draws of known types, one of an unknown type and one with no type; only the first
        // and last are expected to be stored.
        TestSupport.serve(draw(1, "euroMillions", "2026-12-15", "[3,\"17\"]", "[2,9]", null),
                draw(2, "bingo", "2026-12-15", "[1]", "[]", null),
                draw(3, null, "2026-12-15", "[1]", "[]", null),
                draw(4, "lotto", "2026-12-12", "[4,11]", "null", "leo"));

        // toBlocking().first() waits for the first emission of the fetch.
        RealmResults<Result> stored = ApiClient.fetchLotteryResults().toBlocking().first();

        assertEquals(2, stored.size());
        Result euroMillions = stored.get(0);
        assertEquals(ApiClient.LotteryType.euroMillions, euroMillions.getType());
        // The served date 2026-12-15 comes back as 15/12/2026.
        assertEquals("15/12/2026", euroMillions.getDrawDate());
        // The number 3 and the string "17" are both stored as strings.
        assertEquals(Arrays.asList("3", "17"), values(euroMillions.getResults()));
        assertEquals(Arrays.asList("2", "9"), values(euroMillions.getStars()));
        // The lotto draw sent its stars as the JSON literal null, which is stored as an empty
        // list.
        assertEquals(0, stored.get(1).getStars().size());

        TestSupport.serve(draw(1, "euroMillions", "2026-12-15", "[5,6]", "[1,2]", null));
        stored = ApiClient.fetchLotteryResults(ApiClient.LotteryType.euroMillions).toBlocking().first();

        // Still two rows, so the resent draw replaced its old row and the lotto row absent from
        // this answer was kept.
        assertEquals(2, stored.size());
        RealmResults<Result> updated = Realm.getDefaultInstance().where(Result.class).equalTo("id", 1).findAll();
        assertEquals(1, updated.size());
        assertEquals(Arrays.asList("5", "6"), values(updated.get(0).getResults()));
    }
}

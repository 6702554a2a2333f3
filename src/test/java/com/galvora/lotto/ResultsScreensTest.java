/*
 * Drives the results screens against draws served by the test server and stored in Realm. Each
 * test starts the activity, waits until the latest screen shows its four rows and compares the
 * rows' joined texts. One test covers the pull refresh and another a server that is down. A third
 * lets a refresh fail after its screen is gone, and the last covers the history of a single type
 * and its refresh.
 */
package com.galvora.lotto;

import static com.galvora.lotto.TestSupport.draw;
import static com.galvora.lotto.TestSupport.idleUntil;
import static com.galvora.lotto.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.galvora.lotto.fragments.LatestResultsFragment;
import com.galvora.lotto.fragments.ResultsFragment;
import com.galvora.lotto.models.Result;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ResultsScreensTest {

    /**
     * Two pick3 draws on different days, one draw each of lotto, EuroMillions and keno, and one of
     * an unknown type that no row shows.
     */
    private static final String PICK3_OLD = draw(1, "pick3", "2026-12-15", "[2,5,9]", "[]", null);
    private static final String LOTTO = draw(2, "lotto", "2026-12-12", "[4,11,19,23,37,45]", "[]", "leo");
    private static final String EUROMILLIONS = draw(3, "euroMillions", "2026-12-15", "[3,17,28,34,49]", "[2,9]", null);
    private static final String KENO = draw(4, "keno", "2026-12-16",
            "[1,5,8,12,16,19,24,27,31,35,38,42,47,51,55,60,63,68,72,79]", "[]", null);
    private static final String PICK3_NEW = draw(5, "pick3", "2026-12-16", "[1,8,3]", "[]", null);
    private static final String UNKNOWN = draw(6, "bingo", "2026-12-17", "[1]", "[]", null);

    /**
     * A row's text is the type name, the date as dd/MM/yyyy, the numbers, any stars and sign, and
     * the history link.
     */
    private static final String KENO_ROW = "Keno 16/12/2026 1 5 8 12 16 19 24 27 31 35 38 42 47 51 55 60 63 68 72 79 History";
    private static final String PICK3_ROW = "Pick 3 16/12/2026 1 8 3 History";
    private static final String EUROMILLIONS_ROW = "EuroMillions 15/12/2026 3 17 28 34 49 2 9 History";
    /**
     * Only the lotto draw has a sign, shown here with its symbol and name.
     */
    private static final String LOTTO_ROW = "Lotto 12/12/2026 4 11 19 23 37 45 \u264C Leo History";

    private ActivityController<ResultsActivity> controller;
    private ResultsActivity activity;

    @Before
    public void serveDraws() throws Exception {
        // Runs before each test, so every launch fetches these six draws unless a test serves
        // others.
        TestSupport.serve(PICK3_OLD, LOTTO, EUROMILLIONS, KENO, PICK3_NEW, UNKNOWN);
    }

    private RecyclerView launch() throws Exception {
        controller = Robolectric.buildActivity(ResultsActivity.class).setup();
        activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.resultsRecyclerView);
        // Six draws give four rows: the unknown type is left out and only the newer pick3 draw is
        // shown.
        idleUntil(() -> list.getChildCount() == 4);
        return list;
    }

    private ResultsFragment openFirstRowHistory() throws Exception {
        // The first row is pick3, so this opens the pick3 history.
        launch().getChildAt(0).findViewById(R.id.show_history).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(ResultsFragment.TAG) != null);
        return (ResultsFragment) activity.getSupportFragmentManager().findFragmentByTag(ResultsFragment.TAG);
    }

    @Test
    public void latestResultsShowTheNewestDrawOfEachTypeAndRefreshOnPull() throws Exception {
        RecyclerView list = launch();

        // Newest first: two draws of the 16th, then the 15th, then the 12th.
        assertEquals(Arrays.asList(PICK3_ROW, KENO_ROW, EUROMILLIONS_ROW, LOTTO_ROW), rows(list));
        // The sign area shows on the lotto row only.
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.astroSignWrapper).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.astroSignWrapper).getVisibility());

        TestSupport.serve(PICK3_OLD, LOTTO, EUROMILLIONS, KENO, PICK3_NEW,
                draw(7, "pick3", "2026-12-17", "[4,4,7]", "[]", null));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        ((LatestResultsFragment) activity.getSupportFragmentManager().findFragmentByTag(LatestResultsFragment.TAG)).onRefresh();
        // The spinner turns on at once, before the answer arrives.
        assertTrue(swipe.isRefreshing());
        // Waits until the new pick3 draw of the 17th heads the list and the spinner is off.
        idleUntil(() -> rows(list).get(0).equals("Pick 3 17/12/2026 4 4 7 History") && !swipe.isRefreshing());
        // Still four rows: the new pick3 draw replaced the older one rather than adding a row.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void storedRowsStayAndAToastShowsWhenTheServerIsDown() throws Exception {
        // The first launch stores the rows, so the second can show them without a server.
        launch();
        TestSupport.stopServer();

        RecyclerView list = launch();
        assertEquals(Arrays.asList(PICK3_ROW, KENO_ROW, EUROMILLIONS_ROW, LOTTO_ROW), rows(list));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.failed_to_refresh), ShadowToast.getTextOfLatestToast());
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void aRefreshStillPendingWhenItsScreenGoesEndsUnseen() throws Exception {
        ResultsFragment history = openFirstRowHistory();
        List<Throwable> crashes = new ArrayList<>();
        // Main looper tasks run on this thread while it idles, so any exception they throw is
        // collected here.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));

        // A socket on the server's port that answers nothing holds each request until it closes.
        TestSupport.stopServer();
        // The silent socket takes the server's old port, so requests to the configured address
        // reach it.
        int port = URI.create(System.getProperty("lotto.api.url")).getPort();
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            // The refresh starts, then the history and the whole activity are torn down while the
            // request is still waiting.
            history.onRefresh();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // After the socket closes, one second of idling lets the failed request report back to the
        // main looper.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // The late failure must neither crash nor show a toast.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void historyShowsOneTypeNewestFirstAndRefreshesThatTypeOnly() throws Exception {
        ResultsFragment history = openFirstRowHistory();
        View view = history.getView();
        // Title and toolbar colour follow the chosen type.
        assertEquals("Pick 3", ((Toolbar) view.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.pick3),
                ((ColorDrawable) view.findViewById(R.id.toolbarWrapper).getBackground()).getColor());
        RecyclerView list = view.findViewById(R.id.resultsRecyclerView);
        // History rows omit the type name and list both pick3 draws, newest first.
        assertEquals(Arrays.asList("16/12/2026 1 8 3 History", "15/12/2026 2 5 9 History"), rows(list));

        TestSupport.serve(draw(7, "pick3", "2026-12-17", "[4,4,7]", "[]", null),
                draw(8, "lotto", "2026-12-17", "[1,2,3,4,5,6]", "[]", "leo"));
        history.onRefresh();
        // Three rows: the new pick3 draw of the 17th joins the two already shown.
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("17/12/2026 4 4 7 History", rows(list).get(0));
        // The lotto draw in the same answer is not stored, so the history refresh keeps only its
        // own type.
        assertEquals(0, Realm.getDefaultInstance().where(Result.class).equalTo("id", 8).count());
    }
}

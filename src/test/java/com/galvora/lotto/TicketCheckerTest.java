/*
 * Robolectric tests of the ticket checker screen: reaching it from the results menu, listing and
 * deleting stored tickets, saving a Pick 3 ticket through its form, refusing bad Pick 3 input, and
 * the lottery type picker sheet. Tickets are either written straight into the default Realm before
 * the activity is built or entered through the form, and results are read back from the list's
 * rows and from Realm. Work the screen does later arrives on the main looper, so the tests poll
 * with idleUntil instead of asserting right after a click.
 */
package com.galvora.lotto;

import static com.galvora.lotto.TestSupport.idleUntil;
import static com.galvora.lotto.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvora.lotto.dialog.LotteryTypePickerDialog;
import com.galvora.lotto.fragments.Pick3TicketFragment;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Ticket;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tall screen gives the RecyclerView room to lay out every row, since getChildCount and rows()
 * see only laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TicketCheckerTest {

    /**
     * Set by each test or by openPick3Form; tickets() and save() read the screen through it.
     */
    private TicketCheckerActivity activity;

    /**
     * Gives null while the current screen has no ticket list, which the wait after going back
     * allows for.
     */
    private RecyclerView tickets() {
        return activity.findViewById(R.id.ticketsRecyclerView);
    }

    /**
     * Pick 3 tickets are stored with an empty stars list and a null sign.
     */
    private static void storeTicket(ApiClient.LotteryType type, String sign, List<String> numbers, List<String> stars) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Ticket ticket = realm.createObject(Ticket.class);
        ticket.setType(type);
        ticket.setSign(sign);
        for (String number : numbers) {
            ticket.getResults().add(new RealmString(number));
        }
        for (String star : stars) {
            ticket.getStars().add(new RealmString(star));
        }
        realm.commitTransaction();
    }

    /**
     * Builds the activity, taps add, waits for the type picker dialog, taps Pick 3 in it and waits
     * until the form fragment is attached under its tag.
     */
    private Pick3TicketFragment openPick3Form() throws Exception {
        activity = Robolectric.buildActivity(TicketCheckerActivity.class).setup().get();
        activity.findViewById(R.id.addTicket).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pick3).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(Pick3TicketFragment.TAG) != null);
        return (Pick3TicketFragment) activity.getSupportFragmentManager().findFragmentByTag(Pick3TicketFragment.TAG);
    }

    /**
     * Fills only the first numbers.length fields, so passing two leaves the third as it was, and
     * more than three overflows fields; then taps save and returns the snackbar's message.
     */
    private String save(Pick3TicketFragment form, String... numbers) throws Exception {
        int[] fields = {R.id.number_grid_1_number, R.id.number_grid_2_number, R.id.number_grid_3_number};
        for (int i = 0; i < numbers.length; i++) {
            ((EditText) form.getView().findViewById(fields[i])).setText(numbers[i]);
        }
        ((Toolbar) form.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.saveTicket, 0);
        // The message comes from the design library's Snackbar, whose text view appears once save
        // has finished.
        idleUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void theLatestResultsMenuOpensTheTicketChecker() throws Exception {
        // With no draws the results screen loads an empty list; the server must be up before the
        // app first reaches ApiClient.
        TestSupport.serve();
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        ((Toolbar) results.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ticketChecker, 0);
        // Robolectric records the started intent instead of launching it, so only the target class
        // is checked.
        assertEquals(TicketCheckerActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedTicketsAreListedAndCanBeDeleted() throws Exception {
        storeTicket(ApiClient.LotteryType.pick3, null, Arrays.asList("1", "2", "3"), new ArrayList<>());
        storeTicket(ApiClient.LotteryType.euroMillions, "leo", Arrays.asList("3", "17", "28", "34", "49"), Arrays.asList("2", "9"));
        activity = Robolectric.buildActivity(TicketCheckerActivity.class).setup().get();

        assertEquals("My tickets", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Rows may appear after setup, so wait until both are laid out before reading them.
        idleUntil(() -> tickets().getChildCount() == 2);
        // Each row's text joins type, numbers, stars, sign symbol and name, and the delete label;
        // the Pick 3 row has no stars or sign.
        assertEquals(Arrays.asList("Pick 3 1 2 3 Delete", "EuroMillions 3 17 28 34 49 2 9 \u264C Leo Delete"), rows(tickets()));
        View pick3Row = tickets().getChildAt(0);
        assertEquals(ContextCompat.getColor(activity, R.color.pick3),
                ((ColorDrawable) pick3Row.findViewById(R.id.colorIndicator).getBackground()).getColor());
        // A ticket without a sign hides the sign block.
        assertEquals(View.GONE, pick3Row.findViewById(R.id.astroSignWrapper).getVisibility());

        pick3Row.findViewById(R.id.delete).performClick();
        // Deleting the first row must remove the Pick 3 ticket from the store, leaving only the
        // EuroMillions one.
        idleUntil(() -> tickets().getChildCount() == 1);
        assertEquals(1, Realm.getDefaultInstance().where(Ticket.class).count());
        assertEquals(ApiClient.LotteryType.euroMillions, Realm.getDefaultInstance().where(Ticket.class).findAll().get(0).getType());
    }

    @Test
    public void aPick3TicketIsSavedAndListed() throws Exception {
        Pick3TicketFragment form = openPick3Form();

        assertEquals(activity.getString(R.string.ticketchecker_new_saved), save(form, "1", "2", "3"));
        // After a successful save the second field shows "?" again.
        assertEquals("?", ((EditText) form.getView().findViewById(R.id.number_grid_2_number)).getText().toString());
        // The stub's findAll compares the String pick3 by equals with the stored value of Ticket's
        // field named type.
        Ticket ticket = Realm.getDefaultInstance().where(Ticket.class).equalTo("type", "pick3").findAll().get(0);
        assertEquals(Ticket.GameSubTypes.PICK3_FIRST_TWO, ticket.getSubType());

        activity.onBackPressed();
        // Going back leaves the form; tickets() stays null until the list screen is shown again.
        idleUntil(() -> tickets() != null && tickets().getChildCount() == 1);
        assertEquals(Arrays.asList("Pick 3 1 2 3 Delete"), rows(tickets()));
    }

    @Test
    public void aPick3FieldLeftUnsetOrAboveTenIsRefused() throws Exception {
        Pick3TicketFragment form = openPick3Form();
        String invalid = activity.getString(R.string.ticketchecker_new_invalid_ticket_data);

        // The third field was never set on this form, so the save is refused.
        assertEquals(invalid, save(form, "1", "2"));
        // The first two fields keep 1 and 2 from the previous call; only the third changes, to 11.
        assertEquals(invalid, save(form, "1", "2", "11"));
        assertEquals(0, Realm.getDefaultInstance().where(Ticket.class).count());
    }

    @Test
    public void eachPickerViewReportsItsOwnTypeAndClosesTheSheet() throws Exception {
        activity = Robolectric.buildActivity(TicketCheckerActivity.class).setup().get();
        // Views and types are in matching order, so the i-th click should report the i-th type.
        int[] views = {R.id.pick3, R.id.lotto, R.id.euromillions, R.id.keno};
        ApiClient.LotteryType[] types = {ApiClient.LotteryType.pick3, ApiClient.LotteryType.lotto,
                ApiClient.LotteryType.euroMillions, ApiClient.LotteryType.keno};
        List<ApiClient.LotteryType> reported = new ArrayList<>();

        for (int view : views) {
            // A new picker per view; each choice is appended to reported.
            new LotteryTypePickerDialog(activity).show(reported::add);
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Idling lets the sheet finish showing before the click, and the second idle lets its
            // dismissal run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            sheet.findViewById(view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sheet.isShowing());
        }
        // Exactly one report per click, in click order.
        assertEquals(Arrays.asList(types), reported);
    }
}

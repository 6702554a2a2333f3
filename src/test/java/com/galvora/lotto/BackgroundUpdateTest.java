/*
 * Covers the background update from its settings to its effects. Robolectric runs the
 * application's onCreate before each test, which schedules the job, and runScheduledJob executes
 * that stored request directly. The tests check the per-type switches the job reads and the
 * scheduling constraints. They also check the notifications a run posts for new draws and stored
 * tickets, the storing of unknown types and failure on bad answers. The last tests call
 * TicketChecker directly to trace the pick3 sub-type rules case by case.
 */
package com.galvora.lotto;

import static com.galvora.lotto.TestSupport.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.galvora.lotto.fragments.SettingsFragment;
import com.galvora.lotto.jobs.ResultUpdateJob;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;
import com.galvora.lotto.models.Ticket;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Set;

/**
 * The tall h1200dp screen lets every list row be laid out at once, so child counts match item
 * counts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BackgroundUpdateTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Needs the request that LottoApplication scheduled, and runs it synchronously through the
     * platform job service path, returning the job's own result.
     */
    private static Job.Result runScheduledJob() {
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(ResultUpdateJob.TAG).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        return new JobProxy.Common(service, new JobCat("test"), request.getJobId()).executeJobRequest(request);
    }

    /**
     * Returns null when no notification with that id has been posted.
     */
    private String notificationText(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * Stores a pick3 ticket in its own transaction in the default Realm, which the checker reads.
     */
    private static void storeTicket(Ticket.GameSubTypes subType, String... numbers) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Ticket ticket = realm.createObject(Ticket.class);
        ticket.setType(ApiClient.LotteryType.pick3);
        ticket.setSubType(subType);
        ticket.setResults(strings(numbers));
        realm.commitTransaction();
    }

    private static RealmList<RealmString> strings(String... values) {
        RealmList<RealmString> list = new RealmList<>();
        for (String value : values) {
            list.add(new RealmString(value));
        }
        return list;
    }

    /**
     * An unmanaged draw with only its type and numbers set, enough for the ticket checks.
     */
    private static Result pick3Draw(String... numbers) {
        Result result = new Result();
        result.setType(ApiClient.LotteryType.pick3.name());
        result.setResults(strings(numbers));
        return result;
    }

    @Test
    public void settingsListASwitchPerTypeThatTheJobReads() throws Exception {
        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        Toolbar toolbar = results.findViewById(R.id.toolbar);
        // The toolbar's preferences item is expected to start SettingsActivity.
        toolbar.getMenu().performIdentifierAction(R.id.preferences, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentByTag(SettingsFragment.TAG);
        PreferenceCategory category = (PreferenceCategory) fragment.findPreference("notificationsCategory");
        // One switch per lottery type.
        assertEquals(ApiClient.LotteryType.values().length, category.getPreferenceCount());
        // Index 4 assumes pick3 is the fifth switch in the category.
        SwitchPreferenceCompat pick3 = (SwitchPreferenceCompat) category.getPreference(4);
        assertEquals("show_notification_pick3", pick3.getKey());
        assertEquals("Pick 3", pick3.getTitle().toString());

        RecyclerView list = fragment.getListView();
        // The last visible row is taken to be the pick3 switch; the test expects one click to
        // leave it checked and the value saved under the same key.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(pick3.isChecked());
        assertTrue(new com.mukesh.tinydb.TinyDB(context).getBoolean("show_notification_pick3"));
    }

    @Test
    public void theStartSchedulesTheJobOnce() {
        // A second onCreate after Robolectric's own; exactly one request must remain, so the tag
        // check skipped the reschedule.
        context.onCreate();

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(ResultUpdateJob.TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());
        // Thirty minutes: 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, request.getIntervalMs());
        assertTrue(request.isPersisted());
        assertEquals(JobRequest.NetworkType.CONNECTED, request.requiredNetworkType());
    }

    @Test
    public void theJobNotifiesNewDrawsOfEnabledTypesAndChecksTickets() throws Exception {
        // Only pick3 notifications are on, so the summary lists Pick 3 and not Lotto.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_notification_pick3", true).apply();
        // Ticket 1 8 3 on first two against draw 1 8 5: the first two digits 1 and 8 match, so
        // notification 888 is posted in pick3's colour.
        storeTicket(Ticket.GameSubTypes.PICK3_FIRST_TWO, "1", "8", "3");
        TestSupport.serve(draw(1, "pick3", "2026-12-16", "[1,8,5]", "[]", null),
                draw(2, "lotto", "2026-12-16", "[1,2,3,4,5,6]", "[]", "leo"));

        assertEquals(Job.Result.SUCCESS, runScheduledJob());

        assertEquals("New draws: Pick 3", notificationText(777));
        assertEquals(ContextCompat.getColor(context, R.color.pick3), shadowOf(notifications).getNotification(888).color);
        // 999 stays absent because the only ticket matched.
        assertNull(notificationText(999));
        // Both draws are stored, including the lotto one whose notifications are off.
        assertEquals(2, Realm.getDefaultInstance().where(Result.class).count());

        notifications.cancelAll();
        // The same draws served again are already stored, so the second run succeeds yet posts
        // nothing.
        assertEquals(Job.Result.SUCCESS, runScheduledJob());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aDrawOfATypeTheAppDoesNotKnowIsStoredByTheJobAndListedAsUnknown() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("show_notification_pick3", true).apply();
        TestSupport.serve(draw(1, "pick3", "2026-12-16", "[1,8,5]", "[]", null),
                draw(2, "bingo", "2026-12-17", "[7]", "[]", null));
        // Both draws, the unknown bingo type included, are stored by the job.
        assertEquals(Job.Result.SUCCESS, runScheduledJob());

        ResultsActivity results = Robolectric.buildActivity(ResultsActivity.class).setup().get();
        RecyclerView list = results.findViewById(R.id.resultsRecyclerView);
        // Two rows: the pick3 draw and the bingo one.
        TestSupport.idleUntil(() -> list.getChildCount() == 2);
        View unknown = list.getChildAt(0);
        assertEquals("Unknown", ((TextView) unknown.findViewById(R.id.product_name)).getText().toString());
        // The unknown row shows the name Unknown and hides its footer.
        assertEquals(View.GONE, unknown.findViewById(R.id.footer).getVisibility());
    }

    @Test
    public void theJobFailsWhenTheRequestFailsOrTheAnswerIsEmpty() throws Exception {
        // setUp served no draws, and the empty answer counts as a failure.
        assertEquals(Job.Result.FAILURE, runScheduledJob());

        // With the server stopped the request fails, and the job reports failure as well.
        TestSupport.stopServer();
        assertEquals(Job.Result.FAILURE, runScheduledJob());
    }

    @Test
    public void newDrawsPostTheWinningOrTheNoWinNotification() {
        ArrayList<Result> draws = new ArrayList<>();
        draws.add(pick3Draw("4", "5", "6"));
        // No tickets stored, so nothing is posted.
        TicketChecker.checkResults(context, draws);
        assertEquals(0, shadowOf(notifications).size());

        storeTicket(Ticket.GameSubTypes.PICK3_IN_ORDER, "1", "2", "3");
        // Ticket 1 2 3 in order against draw 4 5 6 does not match: 999 is posted and 888 is not.
        TicketChecker.checkResults(context, draws);
        assertNotNull(notificationText(999));
        assertNull(notificationText(888));

        draws.set(0, pick3Draw("1", "2", "3"));
        // Draw 1 2 3 matches the same ticket, and 888 follows.
        TicketChecker.checkResults(context, draws);
        assertNotNull(notificationText(888));
    }

    @Test
    public void pick3SubTypesFollowTheirRules() {
        Ticket ticket = new Ticket();
        ticket.setType(ApiClient.LotteryType.pick3);
        ticket.setResults(strings("1", "2", "3"));

        // First two: 1 2 9 keeps 1 and 2 in place; 9 2 3 loses the 1.
        ticket.setSubType(Ticket.GameSubTypes.PICK3_FIRST_TWO);
        assertTrue(TicketChecker.checkResults(pick3Draw("1", "2", "9"), ticket));
        assertFalse(TicketChecker.checkResults(pick3Draw("9", "2", "3"), ticket));

        // Last two: 9 2 3 keeps 2 and 3; 1 2 9 loses the 3.
        ticket.setSubType(Ticket.GameSubTypes.PICK3_LAST_TWO);
        assertTrue(TicketChecker.checkResults(pick3Draw("9", "2", "3"), ticket));
        assertFalse(TicketChecker.checkResults(pick3Draw("1", "2", "9"), ticket));

        // In order needs all three digits in place, so 3 2 1 fails.
        ticket.setSubType(Ticket.GameSubTypes.PICK3_IN_ORDER);
        assertTrue(TicketChecker.checkResults(pick3Draw("1", "2", "3"), ticket));
        assertFalse(TicketChecker.checkResults(pick3Draw("3", "2", "1"), ticket));

        // Random order takes the same digits in any order: 3 1 2 passes, while 7 8 1 shares only
        // the 1.
        ticket.setSubType(Ticket.GameSubTypes.PICK3_RANDOM_ORDER);
        assertTrue(TicketChecker.checkResults(pick3Draw("3", "1", "2"), ticket));
        assertFalse(TicketChecker.checkResults(pick3Draw("7", "8", "1"), ticket));

        // Same digits but a lotto draw: a draw of another type never matches a pick3 ticket.
        Result lotto = pick3Draw("1", "2", "3");
        lotto.setType(ApiClient.LotteryType.lotto.name());
        assertFalse(TicketChecker.checkResults(lotto, ticket));
    }
}

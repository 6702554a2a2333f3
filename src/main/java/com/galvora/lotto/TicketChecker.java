/*
 * Decides whether stored tickets win against draw results and posts notifications about the
 * outcome. checkResults(Context, list) opens the default Realm and returns at once when no tickets
 * are stored. Otherwise, for each result not yet marked checked, it compares every ticket of the
 * same type, posts a winning notification for each match and marks the result checked. If this
 * call found no win, it posts a "sad" notification, even when every result was already checked.
 * Only pick3 draws are evaluated; every other type never wins, and both notifications open
 * ResultsActivity.
 */
package com.galvora.lotto;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;
import com.galvora.lotto.models.Ticket;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class TicketChecker {

    /**
     * A result type other than pick3 always returns false; a null type throws here.
     */
    public static boolean checkResults(Result result, Ticket ticket) {

        switch (result.getType()) {
            case pick3:
                return checkPick3Result(result, ticket);
            default:
                return false;
        }
    }

    /**
     * Checks a pick3 result against a ticket to see if the ticket wins
     */
    private static boolean checkPick3Result(Result result, Ticket ticket) {

        // Both sides must be pick3; the ticket's subtype then selects which positions are
        // compared. Positional cases need at least two or three entries in both lists, or get
        // throws IndexOutOfBoundsException.
        if (result.getType() == ApiClient.LotteryType.pick3 && ticket.getType() == ApiClient.LotteryType.pick3) {

            switch (ticket.getSubType()) {
                // Positions 0 and 1 only: ticket [4,7,1] wins against result [4,7,2].
                case PICK3_FIRST_TWO:

                    if (ticket.getResults().get(0).equals(result.getResults().get(0)) &&
                            ticket.getResults().get(1).equals(result.getResults().get(1))) {
                        return true;
                    }

                    break;
                // Positions 1 and 2 only: ticket [1,7,2] wins against result [4,7,2].
                case PICK3_LAST_TWO:

                    if (ticket.getResults().get(1).equals(result.getResults().get(1)) &&
                            ticket.getResults().get(2).equals(result.getResults().get(2))) {
                        return true;
                    }

                    break;
                // All three positions must match in order: [4,7,2] wins only against [4,7,2].
                case PICK3_IN_ORDER:

                    if (ticket.getResults().get(0).equals(result.getResults().get(0)) &&
                            ticket.getResults().get(1).equals(result.getResults().get(1)) &&
                            ticket.getResults().get(2).equals(result.getResults().get(2))) {
                        return true;
                    }

                    break;
                // All three numbers must match in any order: ticket [1,2,3] wins against result
                // [3,1,2], not against [3,5,7].
                case PICK3_RANDOM_ORDER:

                    // Each ticket number uses up one equal result number
                    ArrayList<RealmString> unmatched = new ArrayList<>(result.getResults());

                    // Removal compares values with RealmString.equals. Ticket [1,2,2] against
                    // result [2,1,2] leaves [2,2], then [2], then [], so it wins; ticket [2,2,2]
                    // fails on its third removal and loses.
                    for (RealmString ticketResult : ticket.getResults()) {

                        if (!unmatched.remove(ticketResult)) {
                            return false;
                        }
                    }

                    // The emptiness check rejects a ticket with fewer numbers than the result,
                    // such as [1,2] against [1,2,3].
                    return unmatched.isEmpty();
            }

        }

        // Reached by positional cases that did not match, by mismatched types and by any subtype
        // not listed.
        return false;
    }

    /**
     * Notification id 888 is fixed, so each winning notification replaces the previous one:
     * several winning tickets in one pass leave only the last one shown. The accent color comes
     * from the result's color resource.
     */
    static void sendWinningTicketNotification(Context context, Result result, Ticket ticket) {

        Intent intent = new Intent(context, ResultsActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.notification_winning_ticket_title))
                        .setContentText(context.getString(R.string.notification_winning_ticket_body))
                        .setColor(ContextCompat.getColor(context, result.getColorResid()))
                        .setGroup("WinningTickets")
                        .setContentIntent(pendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.notify(888, mBuilder.build());

    }

    /**
     * Uses id 999, distinct from the winning id 888, so it never replaces a winning notification;
     * it shares request code 1000 and the same intent, so both map to one PendingIntent.
     */
    static void sendSadNotification(Context context) {

        Intent intent = new Intent(context, ResultsActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.notification_sad_title))
                        .setContentText(context.getString(R.string.notification_sad_body))
                        .setGroup("sadNotification")
                        .setContentIntent(pendingIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.notify(999, mBuilder.build());
    }

    public static void checkResults(Context context, ArrayList<Result> results) {

        Realm realm = Realm.getDefaultInstance();

        // With no stored tickets the method returns without notifying and without marking any
        // result checked.
        if (realm.where(Ticket.class).count() == 0L) {
            realm.close();
            return;
        }

        boolean userHasWinningTicket = false;

        // Results already marked as checked are skipped; the others are examined.
        for (Result result : results) {

            // Results has already been checked, skip this time since the draw is already made
            if (result.isChecked()) continue;

            // Check the result against all the tickets of the same type
            RealmResults<Ticket> tickets = realm.where(Ticket.class).equalTo("type", result.getType().name()).findAll();

            // Tickets are matched by storing the enum name as a string in the "type" field, so
            // ticket and result types must use the same constant names.
            for (Ticket ticket : tickets) {
                // If the ticket is a winning ticket
                if (TicketChecker.checkResults(result, ticket)) {
                    // Set by any single win in the pass and never reset, so one win suppresses the
                    // sad notification for the whole call.
                    userHasWinningTicket = true;

                    TicketChecker.sendWinningTicketNotification(context, result, ticket);
                }
            }

            // This draw is finished, no need to check again
            result.setChecked(true);

        }

        // Closed only after the loop, because the queried tickets are live Realm objects that must
        // not be read after the instance closes.
        realm.close();

        // Checked after the Realm is closed, since it depends only on the local flag.
        if (!userHasWinningTicket) {
            sendSadNotification(context);
        }

    }


}

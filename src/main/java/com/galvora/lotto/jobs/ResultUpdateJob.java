/*
 * Runs on a period to fetch lottery results and keep the ones that are not stored in Realm yet and
 * whose type the user enabled. It passes those to TicketChecker, stores the whole fetched list and
 * posts one notification that names the new lottery types. scheduleJob registers the periodic
 * request under TAG, and ResultUpdateJobCreator maps that tag back to this class when the job
 * library runs it. The settings switches and this job share the per-type show_notification_ keys.
 */
package com.galvora.lotto.jobs;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.ResultsActivity;
import com.galvora.lotto.TicketChecker;
import com.mukesh.tinydb.TinyDB;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ResultUpdateJob extends Job {

    public static final String TAG = "ResultUpdateJob";

    public static void scheduleJob() {
        // The period is 30 × 60 × 1000 = 1,800,000 ms. The request is persisted and waits for a
        // connected network.
        final long JOB_INTERVAL_MINUTES = 30L;
        JobRequest request = new JobRequest.Builder(ResultUpdateJob.TAG)
                .setPeriodic(JOB_INTERVAL_MINUTES * 60L * 1000L)
                .setPersisted(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build();

        request.schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        // The model class is fully qualified because a bare Result here means the job outcome type
        // inherited from Job.
        Response<List<com.galvora.lotto.models.Result>> response = null;

        try {
            response = ApiClient.fetchLotteryResultsSync().execute();
        } catch (IOException e) {
            e.printStackTrace();
            return Result.FAILURE;
        }

        List<com.galvora.lotto.models.Result> body = response.body();

        // Realm is opened only after the network call, so the IOException return has nothing to
        // close, and each later return closes it.
        Realm realm = Realm.getDefaultInstance();

        TinyDB tinyDB = new TinyDB(getContext());

        if (body != null && body.size() > 0) {

            Intent emptyIntent = new Intent(getContext(), ResultsActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 1000, emptyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            ArrayList<String> newResultTypesList = new ArrayList<>();
            ArrayList<com.galvora.lotto.models.Result> newResultList = new ArrayList<>();

            for (com.galvora.lotto.models.Result result: body) {
                // Builds the key in the same format as Result.getNewResultNotificationKey. Results
                // with an unknown type or a disabled switch are skipped.
                if (result.getType() != null && tinyDB.getBoolean("show_notification_" + result.getType().name().toLowerCase())) {
                    // A result counts as new when no stored Result has its id.
                    if (realm.where(com.galvora.lotto.models.Result.class).equalTo("id", result.getId()).count() == 0) {
                        newResultList.add(result);

                        String resultTypeName = getContext().getString(result.getLocalizedNameResId());

                        // Two new results of the same type list that type's name only once.
                        if (!newResultTypesList.contains(resultTypeName)) {
                            newResultTypesList.add(resultTypeName);
                        }
                    }
                }
            }

            // With nothing new and enabled, the job returns success without storing the fetched
            // list.
            if (newResultTypesList.size() == 0) {
                realm.close();
                return Result.SUCCESS;
            }

            TicketChecker.checkResults(getContext(), newResultList);

            String newResults = "";

            for (String resultTypeName: newResultTypesList) {
                newResults += ", " + resultTypeName;
            }

            // Drops the leading comma that the loop adds before the first name.
            newResults = newResults.substring(1);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(getContext())
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle(getContext().getString(R.string.notification_new_results_title))
                            .setContentText(getContext().getString(R.string.notification_new_results_body, newResults))
                            .setColor(ContextCompat.getColor(getContext(), R.color.lotto))
                            .setContentIntent(pendingIntent)
                            .setGroup("NewResults")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(getContext().getString(R.string.notification_new_results_body, newResults)));


            realm.beginTransaction();
            // Stores every fetched result, including the ones skipped above, so they are not
            // counted as new on a later run.
            realm.copyToRealmOrUpdate(body);
            realm.commitTransaction();

            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            // Because the id is fixed, a later notification replaces an earlier one that is still
            // shown.
            notificationManager.notify(777, mBuilder.build());

            realm.close();
            return Result.SUCCESS;
        }

        // A null or empty body, such as from an unsuccessful response, counts as a failed run.
        realm.close();
        return Result.FAILURE;
    }
}

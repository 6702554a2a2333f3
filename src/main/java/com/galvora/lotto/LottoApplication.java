/*
 * Sets up Realm and the job manager when the process starts, then schedules the periodic result
 * update job. A request already stored under the job's tag blocks a second one, so repeated starts
 * keep a single request.
 */
package com.galvora.lotto;

import android.app.Application;

import com.evernote.android.job.JobManager;
import com.galvora.lotto.jobs.ResultUpdateJob;
import com.galvora.lotto.jobs.ResultUpdateJobCreator;

import io.realm.Realm;

public class LottoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);

        // The creator is registered before anything is scheduled, so the manager can build a job
        // for any stored request.
        JobManager.create(this).addJobCreator(new ResultUpdateJobCreator());
        // The request is persisted, so it is scheduled only once.
        if (JobManager.instance().getAllJobRequestsForTag(ResultUpdateJob.TAG).isEmpty()) {
            ResultUpdateJob.scheduleJob();
        }
    }
}

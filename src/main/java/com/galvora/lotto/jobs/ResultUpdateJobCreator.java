package com.galvora.lotto.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Maps ResultUpdateJob.TAG to a new ResultUpdateJob. Any other tag returns null, so this creator
 * builds no other job.
 */
public class ResultUpdateJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case ResultUpdateJob.TAG:
                return new ResultUpdateJob();
            default:
                return null;
        }
    }
}

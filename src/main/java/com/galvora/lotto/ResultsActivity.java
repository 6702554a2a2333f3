package com.galvora.lotto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvora.lotto.fragments.LatestResultsFragment;
import com.galvora.lotto.fragments.ResultsFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The launcher: shows the latest results, and the history of one type on top of them.
 */
public class ResultsActivity extends AppCompatActivity {

    /**
     * Would carry the height of a loaded ad; the app shows no ads, so nothing is emitted.
     */
    private final PublishSubject<Integer> adLoadedSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, LatestResultsFragment.newInstance(), LatestResultsFragment.TAG).commit();
        }
    }

    public void showHistory(ApiClient.LotteryType type) {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ResultsFragment.newInstance(type), ResultsFragment.TAG)
                .addToBackStack(ResultsFragment.TAG)
                .commit();
    }

    public Observable<Integer> getAdLoadedSubject() {
        return adLoadedSubject;
    }
}

/*
 * Shows lottery results in a swipe-to-refresh list, with a toolbar menu that opens settings or the
 * ticket checker. onCreate builds one ResultAdapter for the life of the fragment, and
 * onViewCreated attaches it to the freshly bound views. onStart reloads the adapter and also
 * starts a network fetch through onRefresh. The fetch and the host's ad-size stream are held as
 * Subscriptions and cancelled in onStop. The host activity must be a ResultsActivity, because
 * onStart and showHistory cast to it.
 */
package com.galvora.lotto.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.ResultsActivity;
import com.galvora.lotto.SettingsActivity;
import com.galvora.lotto.TicketCheckerActivity;
import com.galvora.lotto.Utils.Utils;
import com.galvora.lotto.adapters.ResultAdapter;
import com.galvora.lotto.models.Result;

import io.realm.RealmResults;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LatestResultsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ResultAdapter.OnShowHistoryClickListener {

    public final static String TAG = "LatestResultsFragment";

    /**
     * ButterKnife.bind in onCreateView fills these fields, so they must not be used before
     * onCreateView has run.
     */
    @BindView(R.id.resultsRecyclerView) RecyclerView resultsRecyclerView;
    @BindView(R.id.swipe_container) SwipeRefreshLayout swipeLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarWrapper) View toolbarWrapper;

    @BindColor(R.color.lotto) int colorLotto;
    @BindColor(R.color.euromillions) int colorEuromillions;
    @BindColor(R.color.keno) int colorKeno;
    @BindColor(R.color.jokerplus) int colorJokerplus;
    @BindColor(R.color.pick3) int colorPick3;

    /**
     * Created once in onCreate, so it outlives view recreation; each new RecyclerView gets this
     * same instance.
     */
    private ResultAdapter resultAdapter;
    /**
     * Both are held only so they can be cancelled; refreshSubscription is replaced on every
     * onRefresh.
     */
    private Subscription adViewSubscription;
    private Subscription refreshSubscription;

    public static LatestResultsFragment newInstance() {
        return new LatestResultsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultAdapter = new ResultAdapter();
        // Rows forward history requests to showHistory below.
        resultAdapter.setOnShowHistoryClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_latest_results, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout.setOnRefreshListener(this);

        // Offset the swipe progress circle so we show the progress circle below the toolbar
        TypedValue typed_value = new TypedValue();
        // With resolveRefs true, resourceId names the dimension behind actionBarSize, and
        // getDimensionPixelSize turns it into pixels. For example, a 56dp bar at density 3 gives
        // an end offset of 168 px.
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typed_value, true);
        swipeLayout.setProgressViewOffset(false, 0, this.getResources().getDimensionPixelSize(typed_value.resourceId));

        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsRecyclerView.setAdapter(resultAdapter);

        toolbar.setLogo(R.mipmap.appicon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(R.string.title_activity_latest_results);
        toolbar.inflateMenu(R.menu.main_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The preferences and ticket checker items report the click as handled; any other
                // item returns false.
                boolean handled = false;
                if (item.getItemId() == R.id.preferences) {
                    SettingsActivity.start(getContext());
                    handled = true;
                } else if (item.getItemId() == R.id.ticketChecker) {
                    TicketCheckerActivity.start(getContext());
                    handled = true;
                }

                return handled;
            }
        });

        // The top padding equals the height Utils.getSystemBarHeight reports, which keeps the
        // toolbar clear of the system bar.
        toolbarWrapper.setPadding(0, Utils.getSystemBarHeight(getContext()), 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter reloads before the fetch starts, so the list shows what the adapter already
        // has while onRefresh works.
        resultAdapter.reloadLatest();
        onRefresh();

        if (getActivity() != null) {
            // The cast needs a ResultsActivity host. Each emitted ad height sets the bottom
            // padding to that height plus recyclerview_padding_vertical. The value is recomputed
            // on every emission, so repeats do not add up: a 150 px ad with 16 px padding gives
            // 166 px.
            adViewSubscription = ((ResultsActivity) getActivity()).getAdLoadedSubject()
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer adviewSize) {
                        resultsRecyclerView.setPadding(resultsRecyclerView.getPaddingLeft(),
                            resultsRecyclerView.getPaddingTop(),
                            resultsRecyclerView.getPaddingRight(),
                            adviewSize + getResources().getDimensionPixelSize(R.dimen.recyclerview_padding_vertical));
                    }
                });
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling here keeps onNext from changing the list's padding while the fragment is
        // stopped.
        if (adViewSubscription != null && !adViewSubscription.isUnsubscribed()) {
            adViewSubscription.unsubscribe();
        }

        // A pending refresh is dropped here; onStart starts a new one.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is set here as well as by the swipe gesture, so the call from onStart
        // shows it too.
        swipeLayout.setRefreshing(true);
        updateData();
    }

    private void updateData() {
        // Results arrive on the main thread, where the adapter and Toast must be used. The emitted
        // RealmResults is ignored; the adapter re-queries instead. The indicator stays on until
        // the fetch ends.
        refreshSubscription = ApiClient.fetchLotteryResults()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RealmResults<Result>>() {
                @Override
                public void onCompleted() {
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch clears the indicator before the Toast, and the adapter keeps
                    // its previous contents.
                    swipeLayout.setRefreshing(false);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.failed_to_refresh, Toast.LENGTH_SHORT)
                        .show();
                }

                @Override
                public void onNext(RealmResults<Result> results) {
                    resultAdapter.reloadLatest();
                }
            });
    }

    /**
     * The adapter calls this through the listener set in onCreate, and the chosen type is passed
     * on to the ResultsActivity host.
     */
    @Override
    public void showHistory(ApiClient.LotteryType type) {
        ((ResultsActivity) getActivity()).showHistory(type);
    }
}

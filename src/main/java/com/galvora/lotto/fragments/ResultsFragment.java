/*
 * Shows the results of one lottery type in a swipe-to-refresh list, with the toolbar colour and
 * title taken from that type. newInstance stores the type's enum name in the arguments under
 * "type" and onCreate parses it back, so the fragment must be created through newInstance. onStart
 * only reloads the adapter, and a network fetch for the type starts only on a swipe. The ad-size
 * subscription is opened in onStart and closed in onStop, while the fetch subscription lasts until
 * onDestroy.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.ResultsActivity;
import com.galvora.lotto.Utils.Utils;
import com.galvora.lotto.adapters.ResultAdapter;
import com.galvora.lotto.models.Result;

import io.realm.RealmResults;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ResultsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public final static String TAG = "ResultsFragment";

    /**
     * Set in onCreate from the arguments and used for every reload, fetch and toolbar style.
     */
    private ApiClient.LotteryType type;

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
     * One adapter per fragment instance, attached to each new RecyclerView in onViewCreated.
     */
    private ResultAdapter resultAdapter;
    private Subscription adViewSubscription;
    private Subscription refreshSubscription;

    public static ResultsFragment newInstance(ApiClient.LotteryType type) {
        Bundle args = new Bundle();
        // The enum is stored by name, and onCreate's valueOf needs exactly this key and a name
        // that matches a constant.
        args.putString("type", type.name());

        ResultsFragment fragment = new ResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null when the fragment was not built by newInstance, and the call fails
        // here in that case.
        type = ApiClient.LotteryType.valueOf(getArguments().getString("type"));

        resultAdapter = new ResultAdapter();
        resultAdapter.setShowTypeEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // It reuses the latest-results layout, so the bound view ids are the same as in
        // LatestResultsFragment.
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
        // resourceId is the dimension that actionBarSize points to; for example, 56dp at density 2
        // gives an end offset of 112 px.
        getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, typed_value, true);
        swipeLayout.setProgressViewOffset(false, 0, this.getResources().getDimensionPixelSize(typed_value.resourceId));

        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        resultsRecyclerView.setAdapter(resultAdapter);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        toolbarWrapper.setPadding(0, Utils.getSystemBarHeight(getContext()), 0, 0);
        // Background and title come from Result's per-type resources, so each type gets its own
        // toolbar look.
        toolbarWrapper.setBackgroundResource(Result.getColorResid(type));

        toolbar.setTitle(Result.getLocalizedNameResId(type));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is refilled for this type without a network fetch; the swipe handler is the
        // only path to updateData.
        resultAdapter.reload(type);

        if (getActivity() != null) {
            // This needs a ResultsActivity host. Each ad height sets the bottom padding to that
            // height plus recyclerview_padding_vertical, recomputed every time: 100 px plus 12 px
            // gives 112 px.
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

        // Stops padding updates while the fragment is not visible; a new subscription is made in
        // the next onStart.
        if (adViewSubscription != null && !adViewSubscription.isUnsubscribed()) {
            adViewSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onStart does not fetch again, so a pending refresh is dropped only when the fragment
        // goes.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is turned on explicitly here, and updateData's callbacks turn it off when
        // the fetch ends.
        swipeLayout.setRefreshing(true);
        updateData();
    }

    private void updateData() {
        // Fetches only this type and delivers on the main thread for the adapter and Toast. The
        // indicator stays on until the fetch ends.
        refreshSubscription = ApiClient.fetchLotteryResults(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<RealmResults<Result>>() {
                @Override
                public void onCompleted() {
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    // A failure clears the indicator and shows a Toast, and the adapter keeps its
                    // previous contents.
                    swipeLayout.setRefreshing(false);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.failed_to_refresh, Toast.LENGTH_SHORT)
                        .show();
                }

                @Override
                public void onNext(RealmResults<Result> results) {
                    // Each emission reloads the adapter for the same type instead of using the
                    // emitted results.
                    resultAdapter.reload(type);
                }
            });
    }

}

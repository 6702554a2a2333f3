/*
 * The adapter is created once per fragment, while the views are bound and configured every time
 * the view is built. Each onStart reloads the adapter, so the list is fresh whenever the screen
 * returns to view. The add button shows a type picker with this fragment as listener, and the
 * chosen type comes back through lotteryTypeSelected, which may push an entry form onto the back
 * stack.
 */
package com.galvora.lotto.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.Utils.Utils;
import com.galvora.lotto.adapters.TicketsAdapter;
import com.galvora.lotto.dialog.LotteryTypePickerDialog;

/**
 * Lists the stored tickets. The add button asks for a lottery type and opens its entry form; only
 * pick3 has one.
 */
public class TicketCheckerFragment extends Fragment implements LotteryTypePickerDialog.LotteryTypeSelectedListener {

    public final static String TAG = "TicketCheckerFragment";

    /**
     * Assigned by the generated binder, which is why they are not private; its unbind sets them
     * back to null.
     */
    @BindView(R.id.ticketsRecyclerView) RecyclerView ticketsRecyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarWrapper) View toolbarWrapper;

    private TicketsAdapter ticketsAdapter;

    public static TicketCheckerFragment newInstance() {
        return new TicketCheckerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, not onCreateView, so the same adapter instance serves each view
        // rebuilt after a back stack return.
        ticketsAdapter = new TicketsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ticketchecker, container, false);
        // Binding must finish before onViewCreated uses these fields, which stay null until then.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ticketsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ticketsRecyclerView.setAdapter(ticketsAdapter);

        toolbar.setTitle(R.string.ticketchecker_title);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation behaves like the back key, popping this fragment from the back stack
                // when it was added to one.
                getActivity().onBackPressed();
            }
        });

        // Top padding equal to the status bar height, or 0 where there is none, moves the toolbar
        // content below the status bar.
        toolbarWrapper.setPadding(0, Utils.getSystemBarHeight(getContext()), 0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back from an entry form shows the ticket just saved.
        ticketsAdapter.reload();
    }

    @OnClick(R.id.addTicket)
    void addTicket() {
        // The dialog reports the chosen type back through lotteryTypeSelected on this fragment.
        new LotteryTypePickerDialog(getContext()).show(this);
    }

    @Override
    public void lotteryTypeSelected(ApiClient.LotteryType type) {
        // Any other type leaves the screen as it is.
        if (type == ApiClient.LotteryType.pick3) {
            // Putting the replacement on the back stack lets back return to this list, and that
            // return runs onStart again.
            getFragmentManager().beginTransaction()
                    .replace(R.id.content, Pick3TicketFragment.newInstance(), Pick3TicketFragment.TAG)
                    .addToBackStack(Pick3TicketFragment.TAG)
                    .commit();
        }
    }
}

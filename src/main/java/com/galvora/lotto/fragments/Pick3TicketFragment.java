/*
 * Lets the user enter three numbers for a pick3 ticket and save them from the toolbar menu.
 * onCreateView binds the views and onViewCreated sets up the toolbar and its menu. The saveTicket
 * menu item runs saveTicket, which checks all three inputs. Only if each input is within 0 to 10
 * does it write a Ticket holding the three values into the default Realm in one transaction.
 * Success or rejection is reported with a Snackbar.
 */
package com.galvora.lotto.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.Utils.Utils;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Ticket;

import io.realm.Realm;
import io.realm.RealmList;

public class Pick3TicketFragment extends Fragment {

    public final static String TAG = "Pick3TicketFragment";

    @BindView(R.id.number_grid_1_number) EditText number_grid_1_number;
    @BindView(R.id.number_grid_2_number) EditText number_grid_2_number;
    @BindView(R.id.number_grid_3_number) EditText number_grid_3_number;
    @BindView(R.id.number_grid_1) FrameLayout number_grid_1;
    @BindView(R.id.number_grid_2) FrameLayout number_grid_2;
    @BindView(R.id.number_grid_3) FrameLayout number_grid_3;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarWrapper) View toolbarWrapper;

    public static Pick3TicketFragment newInstance() {
        // An empty argument bundle is attached, and nothing in this class reads it.
        Bundle args = new Bundle();

        Pick3TicketFragment fragment = new Pick3TicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Pick3TicketFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick3_ticket, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle(R.string.ticketchecker_title);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.ticket_menu);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The saveTicket case runs the save, yet the method returns false for every item,
                // including that one.
                switch (item.getItemId()) {
                case R.id.saveTicket:
                    saveTicket();
                    break;
                }

                return false;
            }
        });

        toolbarWrapper.setPadding(0, Utils.getSystemBarHeight(getContext()), 0, 0);
        // The wrapper always uses the lotto colour resource, whatever the ticket type.
        toolbarWrapper.setBackgroundResource(R.color.lotto);

    }

    private void saveTicket() {

        boolean hasError = false;

        // Each field is checked on its own and hasError only ever turns on, so one bad field
        // rejects the whole ticket. The bounds are inclusive: inputs 3, 10, 11 fail on the third
        // field, while 0, 10, 5 pass.
        int userInput = Utils.getSafeInt(number_grid_1_number.getText().toString());
        if (userInput < 0 || userInput > 10) {
            hasError = true;
        }

        userInput = Utils.getSafeInt(number_grid_2_number.getText().toString());
        if (userInput < 0 || userInput > 10) {
            hasError = true;
        }

        userInput = Utils.getSafeInt(number_grid_3_number.getText().toString());
        if (userInput < 0 || userInput > 10) {
            hasError = true;
        }

        if (!hasError) {
            // Every createObject call must run inside the transaction opened here, and the
            // instance from getDefaultInstance is closed after the commit.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            // The stored values are the raw texts of the fields, not the parsed ints, kept in grid
            // order 1, 2, 3.
            RealmList<RealmString> results = new RealmList<>();
            RealmString result = realm.createObject(RealmString.class);
            result.setValue(number_grid_1_number.getText().toString());
            results.add(result);

            result = realm.createObject(RealmString.class);
            result.setValue(number_grid_2_number.getText().toString());
            results.add(result);

            result = realm.createObject(RealmString.class);
            result.setValue(number_grid_3_number.getText().toString());
            results.add(result);

            // Every save uses type pick3 and sub-type PICK3_FIRST_TWO.
            Ticket ticket = realm.createObject(Ticket.class);
            ticket.setType(ApiClient.LotteryType.pick3);
            ticket.setSubType(Ticket.GameSubTypes.PICK3_FIRST_TWO);
            ticket.setResults(results);

            realm.commitTransaction();
            realm.close();

            // The fields reset to "?" only after a successful commit; after invalid data the
            // user's input stays in place.
            number_grid_1_number.setText("?");
            number_grid_2_number.setText("?");
            number_grid_3_number.setText("?");

            Snackbar.make(getView(), R.string.ticketchecker_new_saved, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(getView(), R.string.ticketchecker_new_invalid_ticket_data, Snackbar.LENGTH_SHORT).show();
        }

    }
}

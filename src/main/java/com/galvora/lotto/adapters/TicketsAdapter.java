/*
 * Shows every Ticket stored in the default Realm as a list row and lets the user delete one.
 * Nothing is listed until reload queries all tickets and notifies the RecyclerView; before that
 * the item count is zero. Each row's holder fills up to eight number cells from the ticket's
 * results and then its stars, hides the unused cells, and shows the astrological sign only when
 * one is present. Deleting runs in a write transaction on the adapter's Realm and then calls
 * reload, so the whole list is queried again and redrawn.
 */
package com.galvora.lotto.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.lotto.R;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;
import com.galvora.lotto.models.Ticket;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {

    public TicketsAdapter() {
    }

    /**
     * Null until the first reload; getItemCount guards against that, and onBindViewHolder is only
     * reached for positions below that count.
     */
    RealmResults<Ticket> tickets;
    /**
     * Opened once for the adapter's life; reload and delete use it.
     */
    private final Realm realm = Realm.getDefaultInstance();

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the row root get layout params from the
        // parent while RecyclerView does the attaching itself.
        return new TicketViewHolder(inflater.inflate(R.layout.ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        holder.setTicket(tickets.get(position));
    }

    public void reload() {
        // findAll replaces the whole result set, so notifyDataSetChanged is used because no
        // per-item change information is available.
        tickets = realm.where(Ticket.class).findAll();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name)
        TextView product_name;
        @BindView(R.id.list_item_wrapper)
        FrameLayout list_item_wrapper;
        @BindView(R.id.footer)
        View footer;
        @BindView(R.id.colorIndicator)
        View colorIndicator;

        @BindViews({R.id.number_grid_1,
                R.id.number_grid_2,
                R.id.number_grid_3,
                R.id.number_grid_4,
                R.id.number_grid_5,
                R.id.number_grid_6,
                R.id.number_grid_7,
                R.id.number_grid_8})
        List<View> numberWrappers;

        @BindViews({R.id.number_grid_1_number,
                R.id.number_grid_2_number,
                R.id.number_grid_3_number,
                R.id.number_grid_4_number,
                R.id.number_grid_5_number,
                R.id.number_grid_6_number,
                R.id.number_grid_7_number,
                R.id.number_grid_8_number})
        List<TextView> numbers;

        @BindView(R.id.astroSign)
        TextView astrosign;

        @BindView(R.id.astroSignSymbol)
        TextView astroSignSymbol;

        @BindView(R.id.astroSignWrapper)
        View astroSignWrapper;

        /**
         * The ticket last bound to this row; deleteTicket deletes exactly this one, and setTicket
         * overwrites it whenever the holder is reused.
         */
        private Ticket ticket;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTicket(Ticket ticket) {
            this.ticket = ticket;

            product_name.setText(Result.getLocalizedNameResId(ticket.getType()));
            colorIndicator.setBackgroundResource(Result.getColorResid(ticket.getType()));

            // index is shared by both loops, so stars continue in the cells after the numbers: 5
            // numbers and 2 stars fill cells 0 to 4 with number styling, 5 and 6 with star
            // styling, and the loop below hides cell 7; more than 8 entries in total makes get
            // throw IndexOutOfBoundsException.
            int index = 0;
            for(RealmString numberResult : ticket.getResults()) {
                // Set visible again because a recycled holder may have had this cell hidden for an
                // earlier ticket with fewer entries.
                numberWrappers.get(index).setVisibility(View.VISIBLE);
                numbers.get(index).setBackgroundResource(Result.getNumberBackgroundResId(ticket.getType()));
                numbers.get(index).setText(numberResult.getValue());
                numbers.get(index).setTextColor(ContextCompat.getColor(itemView.getContext(), Result.getNumberTextColorResId(ticket.getType())));
                index++;
            }
            for(RealmString starResult : ticket.getStars()) {
                numberWrappers.get(index).setVisibility(View.VISIBLE);
                numbers.get(index).setBackgroundResource(Result.getStarBackgroundResId(ticket.getType()));
                numbers.get(index).setTextColor(ContextCompat.getColor(itemView.getContext(), Result.getStarTextColorResId(ticket.getType())));
                numbers.get(index).setText(starResult.getValue());
                index++;
            }
            // 8 matches the size of both bound lists; every cell not filled above is hidden.
            for(int i = index; i < 8; i ++) {
                numberWrappers.get(i).setVisibility(View.GONE);
            }

            // A null or empty sign hides the whole sign block; otherwise it is styled with the
            // same background and text colour as the stars.
            if(ticket.getSign() == null || ticket.getSign().isEmpty()) {
                astroSignWrapper.setVisibility(View.GONE);
            } else {
                astroSignWrapper.setBackgroundResource(Result.getStarBackgroundResId(ticket.getType()));
                astrosign.setTextColor(ContextCompat.getColor(itemView.getContext(), Result.getStarTextColorResId(ticket.getType())));
                astrosign.setText(Result.getSignStringResId(ticket.getSign()));
                astroSignSymbol.setText(Result.getSignSymbol(ticket.getSign()));
                // Made visible explicitly because a recycled row may have had the block hidden.
                astroSignWrapper.setVisibility(View.VISIBLE);
            }

        }

        @OnClick(R.id.delete)
        void deleteTicket() {
            // Realm allows deletes only inside a write transaction on the Realm that owns the
            // object, and this ticket came from this adapter's realm through reload.
            realm.beginTransaction();
            ticket.deleteFromRealm();
            realm.commitTransaction();
            // The deleted object is no longer valid, so the list is queried again and every row is
            // rebound.
            reload();
        }
    }
}

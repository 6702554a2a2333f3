/*
 * Feeds lottery draw results stored in Realm into a RecyclerView, one row per Result. A reload
 * method swaps the query held in results and calls notifyDataSetChanged. The RecyclerView then
 * asks getItemViewType, which maps each result's type to an ordinal so onCreateViewHolder can pick
 * the keno layout or the generic one. Each holder's setResult fills the shared name, date, color
 * and footer, and the subclasses fill their number grids. The history listener and the showType
 * flag are read by holders at bind time.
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

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;
import com.galvora.lotto.models.RealmString;
import com.galvora.lotto.models.Result;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    /**
     * Null until the first reload, which getItemCount treats as an empty list; each reload
     * replaces it with a new sorted query.
     */
    RealmResults<Result> results;
    /**
     * Opened once for the adapter's life; every reload queries it.
     */
    private final Realm realm = Realm.getDefaultInstance();
    private OnShowHistoryClickListener onShowHistoryClickListener;
    /**
     * Starts true; changing it does not refresh rows, so the change shows only on the next bind.
     */
    private boolean showType = true;

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeIndex) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Keno results get their twenty-slot layout; every other view type, including -1 for an
        // unknown type, falls through to the eight-slot generic row.
        if (viewTypeIndex == ApiClient.LotteryType.keno.ordinal()) {
            View view = layoutInflater.inflate(R.layout.result_item_keno, parent, false);
            return new KenoResultViewHolder(view);
        }

        View view = layoutInflater.inflate(R.layout.result_item, parent, false);

        return new GenericResultViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // The holder arrives already typed by getItemViewType for this position, so a keno result
        // reaches KenoResultViewHolder.setResult.
        holder.setResult(results.get(position));
    }

    @Override
    public int getItemCount() {
        if (results == null) {
            return 0;
        }
        return results.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This must use the same ordinal mapping as onCreateViewHolder. It is only reached while
        // results is non-null, because getItemCount returns zero otherwise. A type the app does
        // not know gets -1, and with it the generic holder.
        ApiClient.LotteryType type = results.get(position).getType();
        return type == null ? -1 : type.ordinal();
    }

    /**
     * Reload results from Realm for all types
     */
    public void reload() {
        // Newest draw first; notifyDataSetChanged is needed because the adapter now holds a whole
        // new result set.
        this.results = realm.where(Result.class).findAllSorted("drawDate", Sort.DESCENDING);
        notifyDataSetChanged();
    }

    /**
     * Reload results from Realm for one specific type
     * @param type LotteryType to reload
     */
    public void reload(ApiClient.LotteryType type) {
        // type must not be null, as its name() is matched against the stored type text; for
        // example reload(keno) keeps only rows whose type field is "keno".
        this.results = realm
                .where(Result.class)
                .equalTo("type", type.name())
                .findAllSorted("drawDate", Sort.DESCENDING);
        notifyDataSetChanged();
    }

    /**
     * Loads the most recent result of each type and reload the list.
     */
    public void reloadLatest() {
        // Sorted by id and then drawDate, both descending, before distinct on type, so the list
        // holds one row per type.
        this.results = realm
                .where(Result.class)
                .findAllSorted("id", Sort.DESCENDING, "drawDate", Sort.DESCENDING)
                .distinct("type");
        notifyDataSetChanged();
    }

    /**
     * May be null; holders check it on each bind and click, so passing null hides the footers on
     * rows bound afterwards.
     */
    public void setOnShowHistoryClickListener(OnShowHistoryClickListener onShowHistoryClickListener) {
        this.onShowHistoryClickListener = onShowHistoryClickListener;
    }

    public boolean isShowTypeEnabled() {
        return showType;
    }

    public void setShowTypeEnabled(boolean showType) {
        this.showType = showType;
    }

    /**
     * Base holder with the fields every row layout shares; the ButterKnife.bind call in its
     * constructor picks the binder for the runtime class, so subclass lists are filled here too.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name) TextView product_name;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.list_item_wrapper) FrameLayout list_item_wrapper;
        @BindView(R.id.footer) View footer;
        @BindView(R.id.colorIndicator) View colorIndicator;

        /**
         * The last bound result, read by showHistory when the button is tapped.
         */
        private Result result;

        public ResultViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void setResult(Result result) {
            this.result = result;
            if (isShowTypeEnabled()) {
                product_name.setText(result.getLocalizedNameResId());
                product_name.setVisibility(View.VISIBLE);
                date.setText(result.getDrawDate());
            } else {
                // INVISIBLE rather than GONE keeps the name's space, so the row keeps its layout
                // when types are hidden.
                product_name.setVisibility(View.INVISIBLE);
                date.setText(result.getDrawDate());
            }
            // Set on every bind, since recycled holders keep the color of their previous result.
            colorIndicator.setBackgroundResource(result.getColorResid());

            // The footer holding the history button is shown only while a listener is set and the
            // type is known, as history is kept per type. This is checked on every bind, so a
            // listener set later takes effect once rows rebind.
            if (onShowHistoryClickListener == null || result.getType() == null) {
                footer.setVisibility(View.GONE);
            } else {
                footer.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.show_history)
        void showHistory() {
            if (onShowHistoryClickListener != null) {
                onShowHistoryClickListener.showHistory(result.getType());
            }
        }

    }

    /**
     * Row for every type but keno, with eight number slots and an optional astro sign.
     */
    class GenericResultViewHolder extends ResultViewHolder {
        @BindViews({
                R.id.number_grid_1, R.id.number_grid_2, R.id.number_grid_3, R.id.number_grid_4,
                R.id.number_grid_5, R.id.number_grid_6, R.id.number_grid_7, R.id.number_grid_8
        })
        List<View> numberWrappers;
        @BindViews({
                R.id.number_grid_1_number, R.id.number_grid_2_number, R.id.number_grid_3_number,
                R.id.number_grid_4_number, R.id.number_grid_5_number, R.id.number_grid_6_number,
                R.id.number_grid_7_number, R.id.number_grid_8_number
        })
        List<TextView> numbers;

        @BindView(R.id.astroSign) TextView astrosign;
        @BindView(R.id.astroSignSymbol) TextView astroSignSymbol;
        @BindView(R.id.astroSignWrapper) View astroSignWrapper;

        public GenericResultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setResult(Result result) {
            super.setResult(result);
            // i is the next free slot, shared by both loops so stars follow the main numbers;
            // results plus stars must not exceed eight. For example 5 numbers and 2 stars fill
            // slots 0 to 6, and the last loop hides slot 7.
            int i = 0;

            for (RealmString value : result.getResults()) {
                // Visibility is set again because a recycled holder may have hidden this slot for
                // a shorter result.
                numberWrappers.get(i).setVisibility(View.VISIBLE);
                numbers.get(i).setBackgroundResource(result.getNumberBackgroundResId());
                numbers.get(i).setText(value.getValue());
                numbers.get(i).setTextColor(ContextCompat.getColor(itemView.getContext(), result.getNumberTextColorResId()));
                i++;
            }

            for (RealmString value : result.getStars()) {
                numberWrappers.get(i).setVisibility(View.VISIBLE);
                numbers.get(i).setBackgroundResource(result.getStarBackgroundResId());
                numbers.get(i).setTextColor(ContextCompat.getColor(itemView.getContext(), result.getStarTextColorResId()));
                numbers.get(i).setText(value.getValue());
                i++;
            }

            // Hides slots the previous result may have shown; with all eight filled the loop runs
            // zero times.
            for (int j = i; j < 8; j++) {
                numberWrappers.get(j).setVisibility(View.GONE);
            }

            // A null or empty sign hides the whole sign box; otherwise the box takes the star
            // colors so it matches the star slots.
            if (result.getSign() == null || result.getSign().isEmpty()) {
                astroSignWrapper.setVisibility(View.GONE);
            } else {
                astroSignWrapper.setBackgroundResource(result.getStarBackgroundResId());
                astrosign.setTextColor(ContextCompat.getColor(itemView.getContext(), result.getStarTextColorResId()));
                astrosign.setText(result.getSignStringResId());
                astroSignSymbol.setText(result.getSignSymbol());
                astroSignWrapper.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Keno row with twenty slots and no sign box.
     */
    class KenoResultViewHolder extends ResultViewHolder {
        @BindViews({
                R.id.number_grid_1, R.id.number_grid_2, R.id.number_grid_3, R.id.number_grid_4,
                R.id.number_grid_5, R.id.number_grid_6, R.id.number_grid_7, R.id.number_grid_8,
                R.id.number_grid_9, R.id.number_grid_10, R.id.number_grid_11, R.id.number_grid_12,
                R.id.number_grid_13, R.id.number_grid_14, R.id.number_grid_15, R.id.number_grid_16,
                R.id.number_grid_17, R.id.number_grid_18, R.id.number_grid_19, R.id.number_grid_20
        })
        List<View> numberWrappers;

        @BindViews({
                R.id.number_grid_1_number, R.id.number_grid_2_number, R.id.number_grid_3_number,
                R.id.number_grid_4_number, R.id.number_grid_5_number, R.id.number_grid_6_number,
                R.id.number_grid_7_number, R.id.number_grid_8_number, R.id.number_grid_9_number,
                R.id.number_grid_10_number, R.id.number_grid_11_number, R.id.number_grid_12_number,
                R.id.number_grid_13_number, R.id.number_grid_14_number, R.id.number_grid_15_number,
                R.id.number_grid_16_number, R.id.number_grid_17_number, R.id.number_grid_18_number,
                R.id.number_grid_19_number, R.id.number_grid_20_number
        })
        List<TextView> numbers;

        public KenoResultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setResult(Result result) {
            super.setResult(result);
            // Same slot filling as the generic row, but results plus stars may reach twenty; with
            // 20 drawn numbers and no stars the hiding loop does nothing.
            int i = 0;

            for (RealmString value : result.getResults()) {
                numberWrappers.get(i).setVisibility(View.VISIBLE);
                numbers.get(i).setBackgroundResource(result.getNumberBackgroundResId());
                numbers.get(i).setText(value.getValue());
                numbers.get(i).setTextColor(ContextCompat.getColor(itemView.getContext(), result.getNumberTextColorResId()));
                i++;
            }

            for (RealmString value : result.getStars()) {
                numberWrappers.get(i).setVisibility(View.VISIBLE);
                numbers.get(i).setBackgroundResource(result.getStarBackgroundResId());
                numbers.get(i).setTextColor(ContextCompat.getColor(itemView.getContext(), result.getStarTextColorResId()));
                numbers.get(i).setText(value.getValue());
                i++;
            }

            // Hides leftover slots from a recycled row, for example slots 12 to 19 when 12 numbers
            // were shown.
            for (int j = i; j < 20; j++) {
                numberWrappers.get(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called with the tapped row's type, which setResult only lets through as non-null, because
     * the footer is hidden for a null type.
     */
    public interface OnShowHistoryClickListener {
        void showHistory(ApiClient.LotteryType type);
    }
}

/*
 * Lets the user pick one of four lottery types from a bottom sheet and reports the choice to a
 * listener. The constructor inflates the layout, binds the button clicks, and sets that view as
 * the sheet's content. show stores the listener and opens the sheet. A click maps the button id to
 * an ApiClient.LotteryType, calls the listener and then dismisses the sheet.
 */
package com.galvora.lotto.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.lotto.ApiClient;
import com.galvora.lotto.R;

public class LotteryTypePickerDialog {

    private final BottomSheetDialog ticketTypeBottomSheet;
    /**
     * Set by show; while it is null, button clicks do nothing and the sheet stays open.
     */
    private LotteryTypeSelectedListener lotteryTypeSelectedListener;

    public LotteryTypePickerDialog(Context context) {
        // Inflated without a parent because the sheet takes the view through setContentView.
        View typeDialogView = LayoutInflater.from(context).inflate(R.layout.fragment_ticketchecker_type_dialog, null, false);
        ButterKnife.bind(this, typeDialogView);
        ticketTypeBottomSheet = new BottomSheetDialog(context);
        ticketTypeBottomSheet.setTitle(R.string.dialog_pick_lottery_type_title);
        ticketTypeBottomSheet.setContentView(typeDialogView);
    }

    @OnClick({R.id.pick3, R.id.lotto, R.id.keno, R.id.euromillions})
    protected void typeSelected(View v) {
        // Without a listener the click is ignored and the sheet is not dismissed.
        if(lotteryTypeSelectedListener != null) {
            // An id outside the four cases reports nothing, though the sheet is still dismissed.
            switch (v.getId()) {
                case R.id.pick3:
                    lotteryTypeSelectedListener.lotteryTypeSelected(ApiClient.LotteryType.pick3);
                    break;
                case R.id.lotto:
                    lotteryTypeSelectedListener.lotteryTypeSelected(ApiClient.LotteryType.lotto);
                    break;
                case R.id.euromillions:
                    lotteryTypeSelectedListener.lotteryTypeSelected(ApiClient.LotteryType.euroMillions);
                    break;
                case R.id.keno:
                    lotteryTypeSelectedListener.lotteryTypeSelected(ApiClient.LotteryType.keno);
                    break;
            }
            // Dismissed after the listener returns, so the listener runs while the sheet is still
            // showing.
            ticketTypeBottomSheet.dismiss();
        }
    }

    public void show(LotteryTypeSelectedListener listener) {
        // Each show replaces the previous listener, so one dialog instance can be shown again for
        // a new caller.
        lotteryTypeSelectedListener = listener;
        ticketTypeBottomSheet.show();
    }

    public interface LotteryTypeSelectedListener {
        void lotteryTypeSelected(ApiClient.LotteryType type);
    }

}

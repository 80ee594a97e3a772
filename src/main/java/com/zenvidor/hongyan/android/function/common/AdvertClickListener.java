package com.zenvidor.hongyan.android.function.common;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

/**
 * Buttons of the low balance dialog: OK opens the top-up screen, cancel just closes.
 */
class AdvertClickListener implements View.OnClickListener {
    final BalanceAlertDialog dialog;

    AdvertClickListener(BalanceAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the dialog first.
        dialog.dismiss();
        // Only the OK button goes on to the purchase screen, using the dialog's context.
        if (v.getId() == R.id.btn_ok) {
            PurchaseActivity.start(dialog.context4, 1, 0);
        }
    }
}

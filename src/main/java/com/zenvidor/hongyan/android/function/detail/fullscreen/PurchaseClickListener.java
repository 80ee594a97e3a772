/*
 * Confirm button of the VIP unlock dialog: opens PurchaseActivity through the activity's stored
 * context with the arguments 0 and 30, then dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.detail.view.VipOpenDialog;

class PurchaseClickListener implements View.OnClickListener {
    final FullscreenActivity activity;
    final VipOpenDialog dialog;

    PurchaseClickListener(FullscreenActivity activity, VipOpenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(activity.context, 0, 30);
        dialog.dismiss();
    }
}

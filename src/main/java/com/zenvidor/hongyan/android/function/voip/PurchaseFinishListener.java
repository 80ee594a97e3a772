/*
 * Runs when the VIP purchase dialog finishes. Unless a payment is still busy, it resumes
 * end-of-call handling with the reason captured when the dialog was opened.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.VipPayDialog;

class PurchaseFinishListener implements VipPayDialog.OnDismissListener {
    final SingleCallActivity activity;
    final CallEndReason reason;

    PurchaseFinishListener(SingleCallActivity activity, CallEndReason reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onFinish() {
        if (!BuyPayHelper.isBusy()) {
            this.activity.handleDisconnect(this.reason);
        }

    }
}

/*
 * Shows the activity's purchase dialog once its VIP config has loaded, unless the activity is
 * finishing. A load failure does nothing, so the dialog then stays hidden.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.buy.VipPayDialog;

class VipPurchaseListener implements VipPayDialog.VipConfigLoadListener {
    final SingleCallActivity activity;

    VipPurchaseListener(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!this.activity.isFinishing()) {
            this.activity.purchaseDialog.show();
        }

    }

    @Override
    public void onFailure() {
    }
}

/*
 * Opens PurchaseActivity with the arguments 0 and 33. It then dismisses vipDialog if it is showing
 * and finishes the fake call activity, so the purchase screen replaces it.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class FakeCallPurchaseListener implements View.OnClickListener {
    final FakeCallActivity activity;

    FakeCallPurchaseListener(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(activity, 0, 33);
        if (activity.vipDialog != null && activity.vipDialog.isShowing()) {
            activity.vipDialog.dismiss();
        }
        activity.finish();
    }
}

/*
 * Dialog listener for PhoneReceiptActivity. Closing or declining goes through the activity's
 * reject path, while the positive button opens PurchaseActivity with arguments 0 and 111 and
 * finishes without rejecting.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PhoneReceiptRetryListener implements VipTipsDialog.VipTipsListener {
    final PhoneReceiptActivity activity;

    PhoneReceiptRetryListener(PhoneReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        // Calls reject rather than finish, unlike PhoneReceiptFinishListener, so dismissing this
        // dialog also runs the activity's rejection.
        this.activity.reject();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(this.activity, 0, 111);
        this.activity.finish();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        this.activity.reject();
    }
}

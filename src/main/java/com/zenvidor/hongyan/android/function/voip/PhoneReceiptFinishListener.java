/*
 * Dialog listener for PhoneReceiptActivity in which every button finishes the activity. Only the
 * positive button first opens PurchaseActivity, with arguments 1 and 201.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PhoneReceiptFinishListener implements VipTipsDialog.VipTipsListener {
    final PhoneReceiptActivity activity;

    PhoneReceiptFinishListener(PhoneReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        this.activity.finish();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(this.activity, 1, 201);
        this.activity.finish();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        this.activity.finish();
    }
}

/*
 * Handles the VIP tips dialog on the visited list: the positive button opens PurchaseActivity with
 * 0 and the price fixed when the listener was built, while close and negative clicks do nothing.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class VipPurchaseDialogListener implements VipTipsDialog.VipTipsListener {
    final BeautyVisitedListActivity activity;
    final int price;

    VipPurchaseDialogListener(BeautyVisitedListActivity activity, int price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View button) {
        PurchaseActivity.start(activity, 0, price);
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View button) {
        // Do nothing.
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View button) {
        // Do nothing.
    }
}

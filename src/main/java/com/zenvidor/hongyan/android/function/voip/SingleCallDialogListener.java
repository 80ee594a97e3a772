/*
 * VIP tips dialog listener for SingleCallActivity. Every button finishes the activity, and the
 * positive one first opens PurchaseActivity from activityContext with argument 1 and the
 * voipBean's buy scene.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class SingleCallDialogListener implements VipTipsDialog.VipTipsListener {
    final SingleCallActivity activity;

    SingleCallDialogListener(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        activity.finish();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        PurchaseActivity.start(activity.activityContext, 1, activity.voipBean.getBuyScene());
        activity.finish();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        activity.finish();
    }
}

/*
 * Handles the buttons of a VipTipsDialog shown by SingleCallActivity: close and negative just
 * finish the activity, while positive first opens PurchaseActivity with the voipBean's buy scene.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class SingleCallDialogListener2 implements VipTipsDialog.VipTipsListener {
    final SingleCallActivity activity;

    SingleCallDialogListener2(SingleCallActivity singleCallActivity) {
        activity = singleCallActivity;
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View view) {
        activity.finish();
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View view) {
        // Needs activity.voipBean to be non-null when this button is pressed.
        PurchaseActivity.start(activity.activityContext, 0, activity.voipBean.getBuyScene());
        activity.finish();
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View view) {
        activity.finish();
    }
}

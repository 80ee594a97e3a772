/*
 * Handles the VIP tips dialog. Only the positive button acts: it starts the purchase screen from
 * the controller's context with the fixed arguments 0 and 32. The negative and close buttons do
 * nothing here.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class PurchaseDialogListener implements VipTipsDialog.VipTipsListener {
    final ChatRoomController controller;

    PurchaseDialogListener(ChatRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View v) {

    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View v) {
        PurchaseActivity.start(controller.context, 0, 32);
    }

    @Override
    public void onCloseClick(VipTipsDialog dialog, View v) {
    }

}

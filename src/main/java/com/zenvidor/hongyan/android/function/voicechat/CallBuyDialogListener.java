/*
 * Handles the three buttons of a VIP tips dialog shown during an incoming call. Closing or
 * declining ends the call through the shared call window with the reject reason. The positive
 * button opens the purchase screen.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

final class CallBuyDialogListener implements VipTipsDialog.VipTipsListener {

    @Override
    public void onCloseClick(VipTipsDialog dialog, View button) {
        CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
    }

    @Override
    public void onPositiveClick(VipTipsDialog dialog, View button) {
        // Starts the purchase screen from the call window's static context with the arguments 1
        // and 201, and does not end the call.
        PurchaseActivity.start(CallReceiptFloatWindow.context, 1, 201);
    }

    @Override
    public void onNegativeClick(VipTipsDialog dialog, View button) {
        CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
    }
}

/*
 * On click, accounts without VIP get the call window's VIP failure dialog, and VIP accounts go on
 * to request the room detail.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;

final class VipCheckClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The VIP flag is read from the current account info on each click, so a purchase made in
        // the meantime is picked up.
        if (!AccountManager.getInstance().getAccountInfo().isVip()) {
            CallReceiptFloatWindow.showVipFailDialog();
        } else {
            CallReceiptFloatWindow.requestRoomDetail();
        }
    }
}

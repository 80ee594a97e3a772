/*
 * Handles the like feedback response. A non-VIP user after call type 1 is offered the VIP purchase
 * dialog; in every other case, and on any error, the comment dialog closes and its activity
 * finishes.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class LikeRequestCallback implements BaseRequest.ResponseListener<Void> {

    final LikeClickListener clickListener;

    LikeRequestCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        AppLogger.debug("CallComment", "isvip:" + AccountManager.getInstance().getAccountInfo().isVip() + "call_type:" + clickListener.dialog.getCallType());
        if (!AccountManager.getInstance().getAccountInfo().isVip() && clickListener.dialog.getCallType() == 1) {
            // The comment dialog stays open here and closes later when the purchase dialog
            // finishes; if loading the VIP config fails, it stays open.
            clickListener.dialog.showBuyDialog();
        } else {
            clickListener.dialog.dismiss();
        }
    }

    @Override
    public void onError2(RequestError error) {
        clickListener.dialog.dismiss();
    }
}

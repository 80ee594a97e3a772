/*
 * Handles the fine feedback response the same way as the dislike path. Success with a non-VIP user
 * and call type 1 posts a switch to tab 0 and then closes the dialog; errors close it directly,
 * which also finishes the host activity.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.TabSwitchEvent;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class FineRequestCallback implements BaseRequest.ResponseListener<Void> {

    final FineClickListener clickListener;

    FineRequestCallback(FineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Account info is read when the response arrives, not when the button was pressed.
        if (!AccountManager.getInstance().getAccountInfo().isVip() && clickListener.dialog.getCallType() == 1) {
            sfApplication.postEvent(new TabSwitchEvent(0));
        }

        clickListener.dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        clickListener.dialog.dismiss();
    }
}

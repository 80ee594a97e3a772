/*
 * Handles the dislike feedback response. On success, for a non-VIP user after call type 1, it
 * posts a switch to tab 0 before closing; errors just close. Either way, the dismiss also finishes
 * the host activity.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.TabSwitchEvent;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class DislikeRequestCallback implements BaseRequest.ResponseListener<Void>{

    final DislikeClickListener clickListener;

    DislikeRequestCallback(DislikeClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(Void aVoid) {
        // Both conditions must hold; VIP users and other call types skip the event and only
        // dismiss.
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

/*
 * Handles the reply to the blacklist-cancel request sent by MorePopupWindow.removeBlacklist.
 */
package com.zenvidor.hongyan.android.function.message.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class RemoveBlacklistCallback implements BaseRequest.ResponseListener<Integer> {

    final MorePopupWindow popup;

    RemoveBlacklistCallback(MorePopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onSuccess(Integer resultCode) {
        // The listener is told before the toast; neither path changes the popup's isBlacklisted
        // flag or its label.
        if (popup.blacklistListener != null) {
            popup.blacklistListener.onRemoved();
        }
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_release_success));
    }

    @Override
    public void onError2(RequestError errorEvent) {

        // A failure leaves any listener uninformed.
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_release_fail));
    }
}

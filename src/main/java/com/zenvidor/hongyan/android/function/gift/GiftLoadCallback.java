/*
 * Handles the result of one gift-send request and keeps the activity's queue of pending sends
 * moving.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class GiftLoadCallback implements BaseRequest.ResponseListener<GiftBean> {

    final SendGiftActivity activity;

    GiftLoadCallback(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GiftBean gift) {
        // A success records the sent gift first and only then starts the next queued send.
        activity.onGiftSent(gift);
        activity.sendNextPending();
    }

    @Override
    public void onError2(RequestError error) {
        activity.showSendError(error);
        // After the error is shown, codes 1, 2 and 5 move on to the next pending send, while 3, 4
        // and any other code clear the whole queue.
        int code = error.getCode();
        if (code == 3 || code == 4) {
            activity.clearPendingSends();
        } else if (code == 2 || code == 5 || code == 1) {
            activity.sendNextPending();
        } else {
            activity.clearPendingSends();
        }
    }

}

/*
 * Receives the result of one queued gift-send request and drives the activity's send queue. On
 * success it records the gift and starts the next pending send. On error it shows the message,
 * then either continues with the queue or drops it, depending on the error code.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class GiftSendCallback implements BaseRequest.ResponseListener<GiftBean> {
    final VoipSendGiftActivity activity;

    GiftSendCallback(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GiftBean response) {
        activity.onGiftSent(response);
        // sendNextGift starts a request only when the shared GiftSendRequest is idle, so each
        // response pulls at most one more task.
        activity.sendNextGift();
    }

    @Override
    public void onError2(RequestError error) {
        activity.showSendError(error);
        int code = error.getCode();
        if (code == 3 || code == 4) {
            activity.clearPendingSends();
        } else if (code == 2 || code == 5 || code == 1) {
            // 继续发送队列中的下一个
            activity.sendNextGift();
        } else {
            // 其他错误， 清空队列
            activity.clearPendingSends();
        }
    }
}

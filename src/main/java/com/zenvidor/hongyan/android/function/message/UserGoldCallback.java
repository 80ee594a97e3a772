package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Response listener that passes the fetched coin balance to the conversation activity, which
 * shows it.
 */
class UserGoldCallback implements BaseRequest.ResponseListener<Integer> {
    final ImConversationActivity activity;

    UserGoldCallback(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void onSuccess(Integer count) {
        // Unboxes without a null check, so a null count throws here.
        this.activity.showHongyanbi(count.intValue());
    }

    @Override
    public void onError2(RequestError e) {
        // Failures only surface as a toast; the status bar is left unchanged.
        ToastUtils.showToast(e.getErrorMessage());
    }
}

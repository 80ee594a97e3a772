/*
 * Records on the conversation activity that the first-send status check succeeded. The returned
 * uid is not read, and an error leaves the flag as it was.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ImStatusCallback implements BaseRequest.ResponseListener<String> {
    final ImConversationActivity activity;

    ImStatusCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String uid) {
        //存一个标识
        activity.firstSendChecked = true;
    }

    @Override
    public void onError2(RequestError requestError) {

    }
}

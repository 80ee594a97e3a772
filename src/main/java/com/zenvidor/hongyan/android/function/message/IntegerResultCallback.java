package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Shows the rank number; a null result leaves the text as it was.
 */
class IntegerResultCallback implements BaseRequest.ResponseListener<Integer> {
    final ImConversationActivity activity;

    IntegerResultCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer integer) {
        if (integer != null) {
            activity.setRankText(integer.intValue());
        }
    }

    @Override
    public void onError2(RequestError requestError) {
    }
}

/*
 * Sends the talk-limits result to the conversation activity's handler, so it is processed on that
 * handler's thread.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Message;

import com.zenvidor.hongyan.android.function.message.bean.CommonTalkLimitsBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class TalkLimitsCallback implements BaseRequest.ResponseListener<CommonTalkLimitsBean> {
    final ImConversationActivity activity;

    TalkLimitsCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonTalkLimitsBean data) {
        // The bean goes in obj with what 1, so the handler can tell this message apart.
        // Message.obtain takes a message from the shared pool.
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = 1;
        activity.mHandler.sendMessage(msg);
    }

    /**
     * Errors send nothing, so the handler receives no message when the request fails.
     */
    @Override
    public void onError2(RequestError error) {

    }
}

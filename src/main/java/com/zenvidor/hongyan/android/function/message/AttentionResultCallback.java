/*
 * Handles the server reply to an attention request made from the conversation screen. On success
 * it refreshes the conversation tips and shows a toast; on failure it shows the request error as a
 * toast.
 */
package com.zenvidor.hongyan.android.function.message;

import android.util.Log;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AttentionResultCallback implements BaseRequest.ResponseListener<String> {
    final ImConversationActivity activity;

    AttentionResultCallback(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onSuccess(String str) {
        Log.i("trace", "s：" + str);
        this.activity.requestConversationTips();
        // The toast text depends on the activity's chatLimited flag at the moment the reply
        // arrives. When the flag is set, the remove-attention message is shown; otherwise the
        // success message is shown.
        if (this.activity.chatLimited) {
            ToastUtils.showToast(this.activity.getString(R.string.msg_remove_attention));
        } else {
            ToastUtils.showToast(this.activity.getString(R.string.attention_success));
        }
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onError2(RequestError requestError) {
        ToastUtils.showMessageToast(requestError);
    }
}

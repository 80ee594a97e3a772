/*
 * Response listener for JSON requests from the chat room controller. Successful responses are
 * discarded and failures are shown as a toast of the error message.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class JsonRequestCallback implements BaseRequest.ResponseListener<JSONObject> {
    final ChatRoomController controller;

    JsonRequestCallback(ChatRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}

/*
 * Response listener for a chat room send request: on success the fragment sends the room message
 * for the stored URL, and on error the server's message is shown as a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ChatRoomSendResultCallback implements BaseRequest.ResponseListener<JSONObject> {

    private final ChatRoomDetailFragment fragment;

    /**
     * The URL passed to sendRoomMessage once the request succeeds.
     */
    final String url;

    ChatRoomSendResultCallback(ChatRoomDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(JSONObject data) {
        fragment.sendRoomMessage(url);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}

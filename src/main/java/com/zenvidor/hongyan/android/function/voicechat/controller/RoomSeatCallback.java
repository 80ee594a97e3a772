/*
 * Follows up a seat request: success sends a heartbeat for the stored position, and failure shows
 * the server's error message as a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class RoomSeatCallback implements BaseRequest.ResponseListener<JSONObject> {
    final ChatRoomController controller;
    final int position;
    RoomSeatCallback(ChatRoomController chatroomcontroller, int i) {
        this.controller = chatroomcontroller;

        this.position = i;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        controller.sendHeartBeat(position);
    }

    @Override
    public void onError2(RequestError requesterror) {
        ToastUtils.showToast(requesterror.getErrorMessage());
    }

}

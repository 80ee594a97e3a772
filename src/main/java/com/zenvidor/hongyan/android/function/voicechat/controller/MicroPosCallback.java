/*
 * Handles a successful response for one mic seat. If that seat matches the controller's current
 * mic number, the number is reset to -1, the chat room manager gets the new value, and the client
 * role is switched off the mic. Every success then sends a down-micro notice for the seat and a
 * heartbeat for the position.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class MicroPosCallback implements BaseRequest.ResponseListener<JSONObject> {
    final ChatRoomController controller;
    final MicroPosBean micro;
    final int position;

    MicroPosCallback(ChatRoomController chatroomcontroller, MicroPosBean micropos, int i) {
        this.controller = chatroomcontroller;

        this.micro = micropos;
        this.position = i;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        if (this.micro.getNum() == controller.currentMicroNum) {
            controller.currentMicroNum = -1;
            ChatRoomManager.getInstance().setPosition(controller.currentMicroNum);
            controller.setClientRoleByMic(false);
        }
        ChatRoomMessageManager.getInstance().sendDownMicroNotify(position, this.micro);
        controller.sendHeartBeat(position);
    }

    @Override
    public void onError2(RequestError requesterror) {

    }

}

/*
 * Handles the response to a mic request. On success it sets the controller's current mic number to
 * micPosition, syncs the chat room manager, switches the client to the mic role, and mutes local
 * audio when the mute flag is non-zero. It then sends the upper-micro notice with mode and
 * position and a heartbeat. Error codes 2, 3 and 4 each open their own controller dialog, the last
 * two with the server message. Any other code shows the message as a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class RoomModeCallback implements BaseRequest.ResponseListener<JSONObject> {
    final int micPosition;
    final int muteFlag;
    final int mode;
    final ChatRoomController controller;

    /**
     * Arguments map in order: i to micPosition, j to muteFlag, k to mode.
     */
    RoomModeCallback(ChatRoomController chatroomcontroller, int i, int j, int k) {
        this.controller = chatroomcontroller;

        this.micPosition = i;
        this.muteFlag = j;
        this.mode = k;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        controller.currentMicroNum = micPosition;
        ChatRoomManager.getInstance().setPosition(controller.currentMicroNum);
        controller.setClientRoleByMic(true);
        controller.muteLocalAudio(muteFlag != 0);
        ChatRoomMessageManager.getInstance().sendUpperMicroNotify(mode, micPosition);
        controller.sendHeartBeat(mode);
    }

    @Override
    public void onError2(RequestError requesterror) {
        if (requesterror.getErrorCode() == 2) {
            controller.showMicroFailDialog();
        } else if (requesterror.getErrorCode() == 3) {
            controller.showErrorDialog(requesterror.getErrorMessage());
        } else if (requesterror.getErrorCode() == 4) {
            controller.showRefuseDialog(requesterror.getErrorMessage());
        } else {
            ToastUtils.showToast(requesterror.getErrorMessage());
        }
    }

}

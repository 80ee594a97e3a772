/*
 * When entering the room completes, requests the mic positions for the room id in the controller's
 * room detail, passing 0.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class RoomEnterCallback implements ChatRoomMessageManager.OnCompleteCallback {
    final ChatRoomController controller;

    RoomEnterCallback(ChatRoomController chatroomcontroller) {
        this.controller = chatroomcontroller;
    }

    @Override
    public void onComplete() {
        controller.requestMicroPos(controller.roomDetail.getRoom_id(), 0);
    }
}

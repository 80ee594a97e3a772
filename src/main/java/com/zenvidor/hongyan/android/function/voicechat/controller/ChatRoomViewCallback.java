/*
 * Bridges the room's more-options popup to the activity, so that choosing quit leaves the room
 * through the hosting ChatRoomActivity.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.ui.RoomMorePopupWindow;

class ChatRoomViewCallback implements RoomMorePopupWindow.OnQuitRoomListener {
    final ChatRoomController controller;

    ChatRoomViewCallback(ChatRoomController controller) {
        this.controller = controller;
    }


    @Override
    public void onQuitRoom() {
        // The controller's context is cast directly, so it must be a ChatRoomActivity. exitRoom
        // gets false here, while the message-tips button passes true.
        ChatRoomActivity roomActivity = (ChatRoomActivity) controller.context;
        roomActivity.exitRoom(false);
    }

}

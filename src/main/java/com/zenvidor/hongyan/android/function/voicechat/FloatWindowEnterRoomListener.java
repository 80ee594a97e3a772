/*
 * Opens the room shown in the float window through VoiceChatManager, then removes the float view
 * with true.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class FloatWindowEnterRoomListener implements View.OnClickListener {

    final FloatWindowController floatWindow;

    FloatWindowEnterRoomListener(FloatWindowController floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onClick(View v) {
        VoiceChatManager.enterRoom(floatWindow.context, floatWindow.roomDetail.getRoom_id());
        floatWindow.removeFloatView(true);
    }
}

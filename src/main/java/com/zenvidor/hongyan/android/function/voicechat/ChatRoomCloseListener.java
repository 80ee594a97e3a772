/*
 * Click listener that finishes the chat room activity it holds, whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class ChatRoomCloseListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    ChatRoomCloseListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Opens the chat room menu through the fragment's header controller, and does nothing while that
 * controller is null.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class ChatRoomMenuClickListener implements View.OnClickListener {

    private final ChatRoomDetailFragment fragment;

    ChatRoomMenuClickListener(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.headerController != null) {
            fragment.headerController.showChatRoomMenu();
        }
    }
}

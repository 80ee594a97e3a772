/*
 * Any click asks the hosting ChatRoomActivity to exit the room with true; the host must be a
 * ChatRoomActivity or the cast fails.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class ChatRoomActivityClickListener implements View.OnClickListener {

    private final ChatRoomDetailFragment fragment;

    ChatRoomActivityClickListener(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ChatRoomActivity)fragment.getActivity()).exitRoom(true);
    }
}

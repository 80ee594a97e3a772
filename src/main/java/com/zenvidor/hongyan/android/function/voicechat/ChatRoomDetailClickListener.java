/*
 * Click listener that asks the chat room's detail fragment to send a follow request for the
 * current room.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

class ChatRoomDetailClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    ChatRoomDetailClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Expects the fragment at index 0 to be a ChatRoomDetailFragment; any other type throws
        // ClassCastException here.
        ChatRoomDetailFragment detailFragment = (ChatRoomDetailFragment) activity.fragments.get(0);
        detailFragment.requestFollow(activity.roomDetail.getRoom_id(), 1, true);
    }
}

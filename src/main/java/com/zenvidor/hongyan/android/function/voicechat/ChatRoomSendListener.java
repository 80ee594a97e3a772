/*
 * Sends a guide message that the user tapped as a public screen message in the fragment's current
 * room.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomGuideView;

class ChatRoomSendListener implements ChatRoomGuideView.OnGuideMsgClickListener {

    private final ChatRoomDetailFragment fragment;

    ChatRoomSendListener(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideMsgClick(String content) {
        fragment.sendPublicScreenMessage(fragment.roomId, content);
    }
}

package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomCommonBean;

/**
 * Enters the room whose id is the ticket text.
 */
class TicketClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final RoomCommonBean bean;
    TicketClickListener(ChatRoomAdapter adapter, RoomCommonBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        // The digit check keeps letters and signs out of Integer.valueOf. An empty text passes the
        // "[0-9]*" check, and a digit run may be too long for an int; such a tap does nothing.
        if (adapter.isDigits(bean.getTxt().toString())) {
            int roomId;
            try {
                roomId = Integer.valueOf(bean.getTxt().toString());
            } catch (NumberFormatException e) {
                return;
            }
            VoiceChatManager.enterRoom(v.getContext(), roomId);
        }
    }
}

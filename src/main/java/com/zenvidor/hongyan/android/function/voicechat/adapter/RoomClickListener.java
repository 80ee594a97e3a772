/*
 * Click handler for one room row: once ThrottledClickListener lets a click through, it enters the
 * bound room through VoiceChatManager using the adapter's context and the room's id.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;

class RoomClickListener extends ThrottledClickListener{
    final VoiceChatRoomAdapter adapter;
    final VoiceChatRoomBean room;

    RoomClickListener(VoiceChatRoomAdapter adapter, VoiceChatRoomBean room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onThrottledClick(View v) {
        VoiceChatManager.enterRoom(adapter.context, room.getId());
    }
}

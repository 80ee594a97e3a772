/*
 * Handles taps on public message rows by message type. Type 0 opens the family page for the joined
 * room, 1 opens the message's URL in the in-app web view, and 2 posts a RefreshRoomEvent through
 * the application; any other type does nothing.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomPublicMessage;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.messages.RefreshRoomEvent;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class GiftMessageClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final RoomPublicMessage message;
    GiftMessageClickListener(ChatRoomAdapter adapter, RoomPublicMessage message){
        this.adapter = adapter;
        this.message = message;
    }
    @Override
    public void onClick(View v) {
        switch (message.getMessageType()) {
            case 0:
                // The family page needs the current room's family and room ids, so the tap does
                // nothing while no room is joined.
                if (ChatRoomManager.getInstance().isJoined()) {
                    ChatRoomDetailBean detailBean = ChatRoomManager.getInstance().getRoomDetail();
                    FamilyActivity.start(adapter.context,detailBean.getFamily_id(), String.valueOf(detailBean.getRoom_id()));
                }
                break;
            case 1:
                WebviewActivity.open(adapter.context, message.getUrl());
                break;
            case 2:
                sfApplication.postEvent(new RefreshRoomEvent());
                break;
        }
    }
}

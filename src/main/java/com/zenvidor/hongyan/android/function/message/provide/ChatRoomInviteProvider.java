/*
 * Shows chat room invitation messages as a row holding only the room id, and enters that room
 * through VoiceChatManager when the row is tapped. No holder is cached, so bindView looks up the
 * room text view on every bind.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ChatRoomInviteMessage.class,showProgress = false)
public class ChatRoomInviteProvider extends IContainerItemProvider.MessageProvider<ChatRoomInviteMessage> {

    @Override
    public void bindView(View view, int i, ChatRoomInviteMessage chatRoomInviteMessage, UIMessage uiMessage) {
        TextView tvRoom = (TextView)view.findViewById(R.id.tv_room);
        // Concatenating with "" passes the room id as text, so an int id is never taken as a
        // string resource id.
        tvRoom.setText(""+chatRoomInviteMessage.getRoomId());
    }

    @Override
    public Spannable getContentSummary(ChatRoomInviteMessage data) {
        return new SpannableString(""+data.getRoomId());
    }

    @Override
    public void onItemClick(View view, int i, ChatRoomInviteMessage chatRoomInviteMessage, UIMessage uiMessage) {
        VoiceChatManager.enterRoom(view.getContext(),chatRoomInviteMessage.getRoomId());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with the parent and attachToRoot set to false applies the parent's layout
        // parameters but leaves attaching the view to the list.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fly_tickets, viewGroup, false);
        return view;
    }
}

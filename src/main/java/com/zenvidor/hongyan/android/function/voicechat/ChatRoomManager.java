/*
 * Holds process-wide chat room state (current room detail, list position, joined and muted flags)
 * behind a lazily created singleton. It also forwards incoming messages as events. Storing a room
 * detail marks the user as joined.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.SentMessage;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.messages.SentMessageHolder;
import com.zenvidor.hongyan.android.function.voicechat.messages.SentMessageWrapper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 聊天室管理类
 */
public class ChatRoomManager {

    private static ChatRoomManager instance;
    private ChatRoomDetailBean roomDetail;
    /**
     * -1 until setPosition is called.
     */
    private int position = -1;
    private boolean joined;
    private boolean muted;

    /**
     * Created on first call and reused afterwards; there is no synchronisation, so it is meant to
     * be reached from one thread.
     */
    public static ChatRoomManager getInstance() {
        if (instance == null) {
            instance = new ChatRoomManager();
        }
        return instance;
    }

    public ChatRoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    public int getPosition() {
        return position;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Storing a room detail always sets joined to true; leaving must call setJoined(false)
     * separately.
     */
    public void setRoomDetail(ChatRoomDetailBean roomDetail) {
        this.roomDetail = roomDetail;
        setJoined(true);
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * 收到的融云消息
     *
     * @param sentMessage
     */
    public void onReceiveMessage(SentMessage sentMessage) {
        // With no room joined, every message is dropped.
        if (roomDetail == null) {
            return;
        }
        Message message = sentMessage.getMessage();
        // Forwards messages addressed to the current room id, compared as a decimal string, and
        // every private conversation message; all other messages are ignored.
        if (message.getTargetId().equals(Integer.toString(roomDetail.getRoom_id()))
                || message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // Posts a SentMessageHolder when ChatRoomActivity is in the activity stack and a
            // SentMessageWrapper otherwise, so each event type reaches its own receivers.
            if (ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName())) {
                sfApplication.postEvent(new SentMessageHolder(message));
            } else {
                sfApplication.postEvent(new SentMessageWrapper(message));
            }
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }
}

/*
 * Handles CleanChannelMessage by calling trimMessages on the room's message controller, then
 * adding the clean-channel message itself to the list.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.CleanChannelMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class CleanChannelHandler extends BaseMessageHandler {
    public CleanChannelHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // The trim runs before the add, so the incoming clean-channel message is not subject to
        // this trim and stays in the list.
        fragment.getMessageController().trimMessages();
        fragment.getMessageController().onMessageReceived(message);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(CleanChannelMessage.class);
        return list;
    }
}

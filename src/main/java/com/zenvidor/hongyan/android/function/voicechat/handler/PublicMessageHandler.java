/*
 * Passes each PublicMessage unchanged to the room's message list. The type list is generically
 * typed, unlike the raw lists in the sibling handlers, and with no reset override the base
 * handler's reset applies.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.PublicMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class PublicMessageHandler extends BaseMessageHandler {
    public PublicMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(PublicMessage.class);
        return list;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.getMessageController().onMessageReceived(message);
    }
}

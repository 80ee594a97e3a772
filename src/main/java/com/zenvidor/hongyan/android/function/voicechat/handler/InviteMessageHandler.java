/*
 * Forwards each ChatRoomInviteMessage unchanged to the room's message list. The type comes from
 * the message.provide package, not from voicechat.message like the sibling handlers.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.message.provide.ChatRoomInviteMessage;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//邀请用户进房间
public class InviteMessageHandler extends BaseMessageHandler {
    public InviteMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // No room or seat state changes here; the invite only shows up as a list entry.
        fragment.getMessageController().onMessageReceived(message);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(ChatRoomInviteMessage.class);

        return list;
    }
}

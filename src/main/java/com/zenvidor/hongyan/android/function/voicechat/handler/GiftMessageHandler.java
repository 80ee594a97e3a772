/*
 * Fans a gift message out to the header controller's two gift animation controllers, then to the
 * message list, then to the rank score. Everything, including the message-list entry, is skipped
 * while the header controller is null.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.ChatRoomGiftMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class GiftMessageHandler extends BaseMessageHandler {
    public GiftMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        if(fragment.getHeaderController()!=null){
            // Both animation controllers receive the same Message: one handles it at once and the
            // other queues it.
            fragment.getHeaderController().getGiftAnimationController().handleGiftMessage(message);
            fragment.getHeaderController().getGiftAnimController().enqueueMessage(message);
            fragment.getMessageController().onMessageReceived(message);
            // Only real ChatRoomGiftMessage content adds to the rank score. Its gift gold is added
            // as is, so a 520-gold gift adds 520.
            if(message.getContent() instanceof ChatRoomGiftMessage){
                int gold = ((ChatRoomGiftMessage) message.getContent()).getGiftGold();
                fragment.getHeaderController().addRankScore(gold);

            }
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(ChatRoomGiftMessage.class);

        return list;
    }
}

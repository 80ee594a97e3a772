/*
 * Turns a red-envelope prepare message into bottom-bar UI in the chat room fragment. A chat-room
 * message starts the envelope with its times, giver, room, ids and header. A private message only
 * shows a prepare notice. Other conversation types are ignored, and the handler registers for the
 * single prepare message type.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopePrepareMessage;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeMessageHandler extends BaseMessageHandler {


    public RedEnvelopeMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }


    @Override
    public void handleMessage(Message message) {
        // The cast relies on the dispatcher routing only RedEnvelopePrepareMessage here, the sole
        // type in getMessageTypes; any other content would throw ClassCastException.
        RedEnvelopePrepareMessage redEnvelopePrepareMessage = (RedEnvelopePrepareMessage) message.getContent();
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            // Every field from the message is passed to the bottom controller unchanged.
            fragment.getBottomController().startRedEnvelope(redEnvelopePrepareMessage.getStartTime(), redEnvelopePrepareMessage.getEndTime(),
                    redEnvelopePrepareMessage.getGiverName(), redEnvelopePrepareMessage.getRoomName(),
                    redEnvelopePrepareMessage.getRoomID(), redEnvelopePrepareMessage.getRedEnvelopeID(),
                    redEnvelopePrepareMessage.getHeader());
        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // Only notify about red envelopes of rooms other than the current one
            if (fragment.getRoomDetail().getRoom_id() != redEnvelopePrepareMessage.getRoomID()) {
                fragment.getBottomController().showPrepare(redEnvelopePrepareMessage);
            }
        }
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(RedEnvelopePrepareMessage.class);
        return list;
    }
}

/*
 * Handles a send-message ban. The ban notice goes to the message list in every case. If the banned
 * user is the signed-in user, the room detail's disablesendmsg is set to 1 and the comment button
 * is set selected.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideSendMsgMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//禁止聊天消息
public class ForbidSendMsgHandler extends BaseMessageHandler {
    public ForbidSendMsgHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {

        ForbideSendMsgMessage userMessage = (ForbideSendMsgMessage) message.getContent();
        fragment.getMessageController().onMessageReceived(message);
        // The message's numeric user id is compared as a string with the account uid, so 1024
        // matches "1024". PublicChannelSwitchHandler checks the disablesendmsg flag set here
        // before unselecting the comment button.
        if (fragment.getAccountInfo().getUid().equals(String.valueOf(userMessage.getUserID()))) {
            fragment.getRoomDetail().setDisablesendmsg(1);
            fragment.getCommentButton().setSelected(true);

        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(ForbideSendMsgMessage.class);
        return list;
    }
}

/*
 * Handles a kick from the room. changeOnlineCount(false) runs for every kick message. Then the
 * hosting activity is finished if the kicked user is the signed-in user; otherwise the kick notice
 * is added to the message list.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//踢出房间
public class KickOffUserHandler extends BaseMessageHandler {
    public KickOffUserHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        fragment.getHeaderController().changeOnlineCount(false);
        KickOffUserMessage userMessage = (KickOffUserMessage) message.getContent();
        // Ids are compared in string form. The kicked user gets no list entry, because their
        // screen closes instead.
        if (AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(userMessage.getUserID()))) {
            fragment.getActivity().finish();
        } else {
            fragment.getMessageController().onMessageReceived(message);
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(KickOffUserMessage.class);
        return list;
    }
}

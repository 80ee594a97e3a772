/*
 * Handles a PadLockMessage. changeOnlineCount(false) runs for every such message, and the hosting
 * activity is finished when the message's user id matches the signed-in account. Unlike the kick
 * handler, nothing is added to the message list.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.PadLockMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//锁屏消息
public class PadLockHandler extends BaseMessageHandler {
    public PadLockHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        PadLockMessage padLockMessage = (PadLockMessage) message.getContent();
        fragment.getHeaderController().changeOnlineCount(false);
        // Ids are compared in string form. For other users, the online-count change is the only
        // effect.
        if (AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(padLockMessage.getUserID()))) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(PadLockMessage.class);
        return list;
    }
}

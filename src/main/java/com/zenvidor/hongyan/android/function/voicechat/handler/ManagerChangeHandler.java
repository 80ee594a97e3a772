/*
 * Adds a ManagerChange notice to the message list only when isManager is 1. The type is also
 * listed in MicroMessageHandler, which forwards it to the header controller.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.ManagerChange;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//管理员变更消息
public class ManagerChangeHandler extends BaseMessageHandler {
    public ManagerChangeHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        ManagerChange userMessage = (ManagerChange) message.getContent();
        boolean isCurrentUser = AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(userMessage.getUserID()));
        // Any other isManager value, such as 0, leaves the message list unchanged.
        if (userMessage != null && userMessage.getIsManager() == 1) {
            // 设为管理员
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
        list.add(ManagerChange.class);
        return list;
    }
}

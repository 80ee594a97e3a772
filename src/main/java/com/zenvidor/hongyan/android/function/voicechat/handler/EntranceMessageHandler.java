/*
 * Handles text and entrance messages in a chat room. Each message is first handed to the
 * fragment's message controller. An entrance by anyone other than the signed-in account then
 * raises the header's online count. The handler holds no state of its own, so reset only runs the
 * base reset.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.EntranceMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class EntranceMessageHandler extends BaseMessageHandler {


    public EntranceMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);

    }

    @Override
    public void handleMessage(Message message) {
        //记录消息首先
        fragment.getMessageController().onMessageReceived(message);
        MessageContent msgContent = message.getContent();

        if (msgContent instanceof EntranceMessage) {
            // The message uid is turned into a string to compare with the account uid, so the
            // user's own entrance never bumps the count.
            if (!AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(((EntranceMessage) msgContent).getUid()))) {
                fragment.getHeaderController().changeOnlineCount(true);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Both types map to this one handler in MessageDispatcher, so every plain TextMessage is
     * recorded as well.
     */
    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(TextMessage.class);
        list.add(EntranceMessage.class);
        return list;
    }
}

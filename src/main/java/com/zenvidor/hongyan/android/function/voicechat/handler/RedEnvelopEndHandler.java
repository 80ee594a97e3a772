/*
 * Handles the end of a red envelope by cancelling the bottom controller's countdown and then
 * hiding its counter. The end message is not added to the message list.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.RedEnvelopEndMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopEndHandler extends BaseMessageHandler {
    public RedEnvelopEndHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // The countdown is cancelled first and the counter hidden second, and both run for every
        // end message whatever the counter's current state.
        fragment.getBottomController().cancelCountDown();
        fragment.getBottomController().hideCounter();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(RedEnvelopEndMessage.class);
        return list;
    }
}

/*
 * Hands each PKActivityStartMessage to the advert controller's onPkStartMessage, the counterpart
 * of the onPkEndMessage call in PkActivityEndHandler. Nothing is added to the message list.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityStartMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class PkActivityStartHandler extends BaseMessageHandler {
    public PkActivityStartHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // The cast relies on only PKActivityStartMessage content reaching this handler.
        PKActivityStartMessage startMessage = (PKActivityStartMessage) message.getContent();
        fragment.getAdvertController().onPkStartMessage(startMessage);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(PKActivityStartMessage.class);

        return list;
    }

}

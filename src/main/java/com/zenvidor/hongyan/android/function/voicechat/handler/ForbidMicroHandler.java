/*
 * Claims ForbideMircroMessage through getMessageTypes, with an empty handleMessage body, and reset
 * defers to the base handler. The same type is also listed in MicroMessageHandler, which forwards
 * it to the header controller.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideMircroMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//禁麦消息
public class ForbidMicroHandler extends BaseMessageHandler {
    public ForbidMicroHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        // A new single-entry list is built on every call.
        List list = new ArrayList();
        list.add(ForbideMircroMessage.class);
        return list;
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void handleMessage(Message message) {
    }

}

/*
 * Claims BlockMicroMessage through getMessageTypes, with an empty handleMessage body, and reset
 * defers to the base handler. The same type is also listed in MicroMessageHandler, whose
 * handleMessage passes it to the header controller.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.BlockMicroMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//封麦消息
public class BlockMicroHandler extends BaseMessageHandler {
    public BlockMicroHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        // A new single-entry list is built on every call.
        List list = new ArrayList();
        list.add(BlockMicroMessage.class);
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

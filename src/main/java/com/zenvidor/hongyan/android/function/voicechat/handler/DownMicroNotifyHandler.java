package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for DownMicroNotifyMessage without acting on it; seat changes for this type are handled
 * in MicroMessageHandler.
 */
public class DownMicroNotifyHandler extends BaseMessageHandler {
    public DownMicroNotifyHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        List list = new ArrayList();
        list.add(DownMicroNotifyMessage.class);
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

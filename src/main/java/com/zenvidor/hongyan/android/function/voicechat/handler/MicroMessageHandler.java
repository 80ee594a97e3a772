/*
 * Gathers the mic-seat related message types: seat up and down, mic ban, seat block, kick, pad
 * lock and manager change. It passes each one unchanged to the header controller's onMessage.
 * Several of these types also have their own handler class with separate handling.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.message.BlockMicroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideMircroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ManagerChange;
import com.zenvidor.hongyan.android.function.voicechat.message.PadLockMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.UpperMicroNotifyMessage;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

//麦位消息
public class MicroMessageHandler extends BaseMessageHandler {
    public MicroMessageHandler(ChatRoomDetailFragment fragment) {
        super(fragment);
    }

    @Override
    public void handleMessage(Message message) {
        // No type check is made here, so the header controller receives the raw Message and must
        // tell the seven types apart itself.
        fragment.getHeaderController().onMessage(message);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageTypes() {
        // Rebuilt on every call, with seven entries in this order.
        List list = new ArrayList();
        list.add(UpperMicroNotifyMessage.class);
        list.add(DownMicroNotifyMessage.class);
        list.add(ForbideMircroMessage.class);
        list.add(BlockMicroMessage.class);
        list.add(KickOffUserMessage.class);
        list.add(PadLockMessage.class);
        list.add(ManagerChange.class);
        return list;
    }
}

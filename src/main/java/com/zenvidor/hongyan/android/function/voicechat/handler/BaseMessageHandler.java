package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Handles the room messages of the content types it lists, on behalf of the room screen.
 * MessageDispatcher routes each message to the handlers registered for its type.
 */
public abstract class BaseMessageHandler {

    /**
     * This is null after reset(), so subclasses must not assume the screen is still set.
     */
    protected ChatRoomDetailFragment fragment;

    public BaseMessageHandler(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void handleMessage(Message message);

    /**
     * The handler is registered under each type listed here. An empty list means it never receives
     * a message.
     */
    public abstract List<Class<? extends MessageContent>> getMessageTypes();

    /**
     * Called when the dispatcher is released; drops the screen so it can be collected.
     */
    public void reset() {
        fragment = null;
    }
}

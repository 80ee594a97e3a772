/*
 * Routes incoming messages to the handlers registered for their content class. registerHandler
 * files a handler under each type it lists, and dispatch calls each matching handler in
 * registration order. release resets the handlers and empties the map, so they must be registered
 * again before later messages reach them.
 */
package com.zenvidor.hongyan.android.function.voicechat.handler;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDispatcher {

    /**
     * Keyed by exact content class; each list holds the handlers that declared that class.
     */
    private Map<Class<? extends MessageContent>, List<BaseMessageHandler>> handlers;

    public MessageDispatcher() {
        handlers = new HashMap<>();
    }

    public void registerHandler(BaseMessageHandler handler) {
        List<Class<? extends MessageContent>> list = handler.getMessageTypes();
        for (int i = 0; i < list.size(); i++) {
            Class<? extends MessageContent> msgClass = list.get(i);
            // Registering the same handler twice adds it twice to the list, so it would receive
            // each message twice.
            if (handlers.containsKey(msgClass)) {
                handlers.get(msgClass).add(handler);
            } else {
                List<BaseMessageHandler> handlerList = new ArrayList<>();
                handlerList.add(handler);
                handlers.put(msgClass, handlerList);
            }
        }
    }

    private List<BaseMessageHandler> findHandlers(MessageContent content) {
        // The lookup uses the exact runtime class, so a subclass of a registered type finds no
        // handlers; in that case null is returned after logging.
        if (handlers.containsKey(content.getClass())) {
            return handlers.get(content.getClass());
        }
        AppLogger.log("没有正确注册消息");
        return null;
    }

    public void dispatch(Message message) {
        List<BaseMessageHandler> list = findHandlers(message.getContent());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).handleMessage(message);
            }
        }
    }

    public void release() {
        // A handler listed under two types, such as one taking both TextMessage and
        // EntranceMessage, is reset once per type.
        for (Map.Entry<Class<? extends MessageContent>, List<BaseMessageHandler>> map : handlers.entrySet()) {
            for (BaseMessageHandler handler : map.getValue()) {
                handler.reset();
            }
        }

        handlers.clear();
    }
}

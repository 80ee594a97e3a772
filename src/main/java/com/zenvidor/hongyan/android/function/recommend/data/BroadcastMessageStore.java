/*
 * Keeps one process-wide list of broadcast messages, created lazily through the nested holder
 * class the first time getInstance is called.
 */
package com.zenvidor.hongyan.android.function.recommend.data;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存广播消息的单例
 */

public class BroadcastMessageStore {
    private List<BroadcastMsg> messages = new ArrayList<>();

    public static BroadcastMessageStore getInstance() {
        return BroadcastMessageStore.SingletonHolder.INSTANCE;
    }

    /**
     * Returns the live list itself, so changes made by callers are seen by every other user of the
     * store.
     */
    public List<BroadcastMsg> getMessages() {
        return messages;
    }

    public void addMessages(List<BroadcastMsg> messageList) {
        // Appends in arrival order and keeps duplicates; a null list makes addAll throw.
        messages.addAll(messageList);
    }

    public static class SingletonHolder {
        private static final BroadcastMessageStore INSTANCE = new BroadcastMessageStore();
    }
}

/*
 * Takes a loaded conversation list and moves the fragment through its refresh steps in a fixed
 * order. The steps are: preprocess, build the UI items, notify the adapter, recompute unread
 * counts, report the loaded list, and finish loading with the fragment's loadedCount. An error
 * skips straight to the finish step, so the loading state ends either way.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

class ConversationListLoadCallback implements IHistoryDataResultCallback<List<Conversation>> {
    final ConversationListFragment fragment;

    ConversationListLoadCallback(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public void onResult(List<Conversation> conversations) {
        // A null result becomes an empty list, so every later step can iterate it and call size()
        // safely.
        if (conversations == null) {
            conversations = new ArrayList();
        }
        this.fragment.preprocessConversations(conversations);
        this.fragment.makeUiConversationList(conversations);
        RLog.d(this.fragment.TAG, "getConversationList : listSize = " + conversations.size());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.onUnreadCountChanged();
        this.fragment.onConversationListLoaded(conversations);
        this.fragment.onFinishLoadConversationList(this.fragment.loadedCount);
    }

    @Override
    public void onError() {
        RLog.e(this.fragment.TAG, "getConversationList Error");
        this.fragment.onFinishLoadConversationList(this.fragment.loadedCount);
    }
}

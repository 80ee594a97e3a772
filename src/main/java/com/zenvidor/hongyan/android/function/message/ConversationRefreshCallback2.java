/*
 * Refreshes one target's row after a conversation query. It builds a UI conversation from the
 * returned list, swaps it into its sorted slot in the fragment's adapter, redraws the list and
 * reports an unread-count change to the fragment. Errors are ignored, so the list keeps its
 * previous rows.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Callback for refreshing conversation (especially update its latest message)
 * in ConversationListAdapter.
 */
class ConversationRefreshCallback2 extends RongIMClient.ResultCallback<List<Conversation>> {

    final ConversationListFragment fragment;
    final String targetId;
    ConversationRefreshCallback2(ConversationListFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(List<Conversation> conversationList) {
                // A null or empty result returns before any change, so no unread-count
                // notification is sent either.
                if (conversationList == null || conversationList.size() <= 0) {
                    return;
                }

                UIConversation newUiConversation = fragment.makeUIConversation(conversationList);
                // The old row is found by the new item's type and the stored targetId, not by an
                // id from the result.
                int oldPosition = fragment.adapter.findPosition(newUiConversation.getConversationType(), targetId);
                if (oldPosition >= 0) {
                    // The row is removed before getPosition runs, so the conversation is never
                    // listed twice and its slot is computed without the stale row.
                    fragment.adapter.remove(oldPosition);
                }

                int newPosition = fragment.getPosition(newUiConversation);

                fragment.adapter.add(newUiConversation, newPosition);

                fragment.adapter.notifyDataSetChanged();
                fragment.onUnreadCountChanged();
            }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}

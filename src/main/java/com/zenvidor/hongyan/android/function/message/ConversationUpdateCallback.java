/*
 * Rebuilds one conversation row from a list of conversations returned by the IM client. The
 * fragment merges the list into one UIConversation, the row for the stored target id is replaced,
 * and the adapter redraws. A null or empty result changes nothing, and errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationUpdateCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final ConversationListFragment fragment;
    final String targetId;

    ConversationUpdateCallback(ConversationListFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        if (conversations != null && conversations.size() != 0) {
            // The merged item's conversation type, and not that of any single entry, is paired
            // with the constructor's target id to find the old row.
            UIConversation uiConversation = fragment.makeUIConversation(conversations);
            int position = fragment.adapter.findPosition(uiConversation.getConversationType(), targetId);

            if (position >= 0) {
                fragment.adapter.remove(position);
            }
            // The position is computed after the removal, so later rows have already shifted up by
            // one.
            position = fragment.getPosition(uiConversation);

            fragment.adapter.add(uiConversation, position);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}

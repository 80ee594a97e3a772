/*
 * Updates one target's row after a conversation query. The returned list is turned into a UI
 * conversation, any row with the same type and stored target id is removed, the new one is
 * inserted at the fragment's computed position, and the list is redrawn. It does not report
 * unread-count changes, and errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class TargetConversationUpdateCallback extends RongIMClient.ResultCallback<List<Conversation>> {

    final ConversationListFragment fragment;
    final String targetId;
    TargetConversationUpdateCallback(ConversationListFragment fragment, String targetId) {
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(List<Conversation> conversationList) {

                // A null or empty result leaves the adapter unchanged.
                if (conversationList == null || conversationList.size() <= 0) {
                    return;
                }

                UIConversation newUiConversation = fragment.makeUIConversation(conversationList);
                // The lookup uses the constructor's targetId with the new item's type, so an old
                // row under that id is replaced.
                int oldPosition = fragment.adapter.findPosition(newUiConversation.getConversationType(), targetId);
                if (oldPosition >= 0) {
                    fragment.adapter.remove(oldPosition);
                }

                int newPosition = fragment.getPosition(newUiConversation);

                fragment.adapter.add(newUiConversation, newPosition);

                fragment.adapter.notifyDataSetChanged();
            }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}

/*
 * Places a single conversation returned by the SDK into the fragment's adapter. It wraps the
 * conversation as a UI conversation, removes any row with the same type and target id, inserts the
 * new one at the position the fragment computes, and redraws. No unread-count change is reported,
 * and errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Add a new conversation.
 */
class NewConversationCallback extends RongIMClient.ResultCallback<Conversation> {

    final ConversationListFragment fragment;
    NewConversationCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Conversation conversation) {
                // A null result leaves the list untouched.
                if (conversation == null) {
                    return;
                }

                UIConversation newUiConversation = UIConversation.obtain(fragment.getActivity(), conversation, false);

                // Removing the old row first keeps the conversation from appearing twice once the
                // new one is added.
                int oldPosition = fragment.adapter.findPosition(conversation.getConversationType(), conversation.getTargetId());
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

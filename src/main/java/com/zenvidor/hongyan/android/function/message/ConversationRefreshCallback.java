/*
 * Keeps one row of the fragment's conversation list in step with the IM client. A null result is
 * only logged. Otherwise any row already shown for the same conversation type and target id is
 * removed, a fresh UIConversation is built as an ungathered item, and it is inserted at the place
 * the fragment chooses before the adapter redraws.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class ConversationRefreshCallback extends RongIMClient.ResultCallback<Conversation> {
    final ConversationListFragment fragment;

    ConversationRefreshCallback(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        if (conversation == null) {
            RLog.d(fragment.TAG, "onEventMainThread getConversation : onSuccess, conversation = null");
            return;
        }
        UIConversation uiConversation = UIConversation.obtain(fragment.getActivity(), conversation, false);

        // The lookup uses the raw type and target id, so at most one old row for this conversation
        // is dropped before the new one goes in.
        int position = fragment.adapter.findPosition(conversation.getConversationType(), conversation.getTargetId());

        if (position >= 0) {
            fragment.adapter.remove(position);
        }

        // The insert position is taken after the removal, so it reflects the shortened list and
        // not the old indices.
        position = fragment.getPosition(uiConversation);

        fragment.adapter.add(uiConversation, position);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}

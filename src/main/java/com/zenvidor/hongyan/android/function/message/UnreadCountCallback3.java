package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Rebuilds the gathered row for one conversation type from freshly loaded conversations. Nothing
 * happens unless the adapter already holds a gathered row for that type. If it does, the row is
 * removed and replaced by a merged UIConversation. The adapter then redraws and the fragment is
 * told that unread counts changed.
 */
class UnreadCountCallback3 extends RongIMClient.ResultCallback<List<Conversation>> {
    final ConversationListFragment fragment;
    final Conversation.ConversationType type;

    UnreadCountCallback3(ConversationListFragment fragment, Conversation.ConversationType type) {
        this.fragment = fragment;
        this.type =type;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        int position = fragment.adapter.findGatheredItem(type);
        if (position >= 0) {
            fragment.adapter.remove(position);
            // With a null or empty list, the gathered row is only removed and not replaced.
            if (conversations != null && conversations.size() > 0) {
                UIConversation mUiconversation = fragment.makeUIConversation(conversations);
                position = fragment.getPosition(mUiconversation);
                fragment.adapter.add(mUiconversation, position);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.onUnreadCountChanged();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}

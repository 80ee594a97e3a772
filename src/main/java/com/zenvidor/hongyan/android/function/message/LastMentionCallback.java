/*
 * Receives a message list from RongIMClient and scrolls the conversation list to the first
 * returned message when it is already in the adapter. In every case, error included, it then
 * clears the conversation's unread status.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class LastMentionCallback extends RongIMClient.ResultCallback<List<Message>> {
    final ConversationFragment fragment;

    LastMentionCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        RongIM.getInstance().clearMessagesUnreadStatus(fragment.conversationType, fragment.targetId, null);
    }

    @Override
    public void onSuccess(List<Message> messages) {
        if (messages != null && messages.size() > 0) {
            // Only the first message counts. If its id is 0 or it is not in the adapter yet
            // (position below 0), lastMentionedMessageId stays set; after a scroll it is reset to
            // 0.
            fragment.lastMentionedMessageId = messages.get(0).getMessageId();
            int position = fragment.messageAdapter.findPosition(fragment.lastMentionedMessageId);
            RLog.i("ConversationFragment", "getLastMentionedMessageId " + fragment.lastMentionedMessageId + " " + position);
            if (fragment.lastMentionedMessageId > 0 && position >= 0) {
                fragment.messageListView.setSelection(position);
                fragment.lastMentionedMessageId = 0;
            }
        }
        RongIM.getInstance().clearMessagesUnreadStatus(fragment.conversationType, fragment.targetId, null);
    }
}

package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Routes list item actions to the fragment; a warning click deletes the message and resends it.
 */
class MessageItemHandlerListener implements MessageListAdapter.OnItemHandlerListener {
    final ConversationFragment fragment;

    MessageItemHandlerListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReadReceiptStateClick(Message message) {
        fragment.onReadReceiptStateClick(message);
    }

    @Override
    public boolean onWarningViewClick(int position, Message message, View view) {
        int[] messageIds = new int[]{message.getMessageId()};
        RongIMClient.getInstance().deleteMessages(messageIds, new ResendDeleteCallback(this, position, message));
        // Returning true marks the click as handled, whatever the later result of the delete.
        return true;
    }
}

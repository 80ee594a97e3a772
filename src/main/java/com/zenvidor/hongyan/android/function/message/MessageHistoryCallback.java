/*
 * Receives a page of remote history for the conversation fragment. It turns stored messages into
 * UIMessages, filters them through the fragment and inserts them at the top of the adapter as
 * read. Every path ends in onLoadComplete with the position given at construction. That call
 * reports the raw page size on success and 0 otherwise, so the list's loading state always
 * finishes.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.CSPullLeaveMessage;

import java.util.ArrayList;
import java.util.List;

class MessageHistoryCallback implements IHistoryDataResultCallback<List<Message>> {
    final ConversationFragment fragment;
    final int position;

    MessageHistoryCallback(ConversationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResult(List<Message> data) {
        RLog.i("ConversationFragment", "getRemoteHistoryMessages " + (data == null ? 0 : data.size()));
        Message first = null;

        if (data != null && data.size() > 0) {
            // first is kept only when the adapter was empty, so the event-bus post below happens
            // for the initial page alone.
            if (fragment.messageAdapter.getCount() == 0) {
                first = data.get(0);
            }

            List<UIMessage> uiMessages = new ArrayList<UIMessage>();

            for (Message msg : data) {
                // Messages with an id of 0 or below are skipped.
                if (msg.getMessageId() > 0) {
                    UIMessage uiMsg = UIMessage.obtain(msg);
                    if(msg.getContent() instanceof CSPullLeaveMessage){
                        uiMsg.setCsConfig(fragment.customServiceConfig);
                    }
                    if(msg.getContent() != null && msg.getContent().getUserInfo() != null) {
                        uiMsg.setUserInfo(msg.getContent().getUserInfo());
                    }
                    uiMessages.add(uiMsg);
                }
            }

            List<UIMessage> filterList = fragment.filterMessage(uiMessages);
            // A null or empty filter result counts as nothing loaded.
            if(filterList != null && filterList.size() > 0){
                for (UIMessage uiMsg : filterList) {
                    uiMsg.setSentStatus(Message.SentStatus.READ);
                    // Inserting each at index 0 reverses the order: filtered [A, B, C] ends up as
                    // C, B, A above the old rows.
                    fragment.messageAdapter.add(uiMsg, 0);
                }
                fragment.messageAdapter.notifyDataSetChanged();
                // Uses the unfiltered page size plus one, e.g. 10 fetched messages select row 11,
                // the second pre-existing row when none were filtered out.
                fragment.messageListView.setSelection(data.size() + 1);
                fragment.sendReadReceiptResponseIfNeeded(data);

                fragment.messageListView.onLoadComplete(data.size(), position, false);

                if (first != null)
                    RongContext.getInstance().getEventBus().post(first);
            }else {
                fragment.messageListView.onLoadComplete(0, position, false);
            }

        } else {
            fragment.messageListView.onLoadComplete(0, position, false);
        }
    }

    @Override
    public void onError() {
        fragment.messageListView.onLoadComplete(0, position, false);
    }
}

/*
 * Merges one page of history messages into ConversationFragment's list adapter and skips any
 * messageId already present. It then updates the fragment's more-to-load flags and chooses a
 * scroll position from the anchor, loadMode, anchorMode and direction. RemoteHistoryCallback
 * passes null on error, which is treated here as an empty page.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.common.RLog;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.CSPullLeaveMessage;

import java.util.List;

class HistoryMessageCallback2 implements IHistoryDataResultCallback<List<Message>> {
    final ConversationFragment fragment;
    final ConversationFragment.LoadDirection direction;
    final int pageSize;
    final int loadMode;
    final int anchorMode;

    HistoryMessageCallback2(ConversationFragment fragment, ConversationFragment.LoadDirection direction,
                            int pageSize, int loadMode, int anchorMode) {
        this.fragment = fragment;
        this.direction = direction;
        this.pageSize = pageSize;
        this.loadMode = loadMode;
        this.anchorMode = anchorMode;
    }

    @Override
    public void onResult(List<Message> data) {
        // A null list counts as zero messages.
        int length = data == null ? 0 : data.size();
        RLog.i("ConversationFragment", "getHistoryMessage " + length);
        if (direction == ConversationFragment.LoadDirection.DOWN) {
            // Loading newer messages: there are more only if more than one came back. With one
            // result, finishRefresh gets (0, 1) and hasMoreLocalNewer becomes false.
            fragment.listView.finishRefresh(length > 1 ? length : 0, length, false);
            fragment.hasMoreLocalNewer = length > 1;
        } else {
            // Loading older messages: a full page means more history. With pageSize 20, getting 20
            // sets true and getting 15 sets false.
            fragment.updateLoadMoreState(length == pageSize);
            fragment.listView.finishRefresh(length, pageSize, false);
            fragment.hasMoreLocalHistory = length == pageSize;
        }
        if (data != null && data.size() > 0) {
            boolean usefully = false;
            // The insert index is computed once. It is the current count when loading newer
            // messages into a non-empty list, and 0 otherwise. Every new message in this batch
            // goes in at that same index.
            int position = direction == ConversationFragment.LoadDirection.DOWN && fragment.listAdapter.getCount() != 0
                    ? fragment.listAdapter.getCount() : 0;
            for (Message m : data) {
                boolean exits = false;
                // Linear search by messageId over the whole adapter for each incoming message. It
                // stops at the first match, so duplicates are not added twice.
                for(int i=0; i<fragment.listAdapter.getCount() && !exits; i++) {
                    UIMessage msg = (UIMessage) fragment.listAdapter.getItem(i);
                    if (msg.getMessageId()==m.getMessageId()) {
                        exits = true;
                    }
                }
                if (!exits) {
                    usefully = true;
                    UIMessage msg = UIMessage.obtain(m);
                    if (m.getContent() != null && m.getContent().getUserInfo() != null) {
                        msg.setUserInfo(m.getContent().getUserInfo());
                    }
                    if (m.getContent() instanceof CSPullLeaveMessage) {
                        msg.setCsConfig(fragment.customServiceConfig);
                    }
                    fragment.listAdapter.add(msg, position);
                }
            }
            // Scrolling and read receipts happen only when at least one message was actually
            // added.
            if (usefully) {
                fragment.listAdapter.notifyDataSetChanged();
                // A pending anchor message wins. It is cleared to 0 so it is used only once.
                if (fragment.anchorMessageId > 0) {
                    int positionTemp = fragment.listAdapter.findPosition(fragment.anchorMessageId);
                    fragment.listView.setSelection(positionTemp);
                    fragment.anchorMessageId = 0;
                } else if (2 == loadMode) {
                    fragment.listView.setSelection(0);
                } else if (loadMode == 3) {
                    if (anchorMode == -1 && fragment.savedState != null) {
                        fragment.listView.onRestoreInstanceState(fragment.listState);
                    } else {
                        fragment.listView.setSelection(fragment.listAdapter.getCount());
                    }
                } else if (direction == ConversationFragment.LoadDirection.DOWN) {
                    // If nothing is selected, it selects the first message whose sent time equals
                    // anchorSentTime. Otherwise it keeps the view just above the new messages:
                    // count 30 with 10 loaded selects 20.
                    if (fragment.listView.getSelectedItemPosition() <= 0) {
                        for (int i = 0; i < fragment.listAdapter.getCount(); i++) {
                            UIMessage msg = (UIMessage) fragment.listAdapter.getItem(i);
                            if (msg.getSentTime() == fragment.anchorSentTime) {
                                fragment.listView.setSelection(i);
                                break;
                            }
                        }
                    } else {
                        fragment.listView.setSelection(fragment.listAdapter.getCount() - data.size());
                    }
                } else {
                    // Older messages were inserted at the top, so with 20 loaded the selection
                    // moves to 21.
                    fragment.listView.setSelection(data.size() + 1);
                }

                // The whole received list is passed, including messages that were already in the
                // adapter.
                fragment.sendReadReceiptResponseIfNeeded(data);
                // With anchorMode -1 and more than 10 unread, a list refresh is posted to run
                // after 100 ms.
                if (anchorMode == -1 && fragment.unreadCount > 10) {
                    fragment.listView.postDelayed(new ConversationRefreshRunnable(fragment.messageListHelper), 100L);
                }
            }
        }
    }

    @Override
    public void onError() {
        // On error both counts are pageSize, and no more-to-load flag is changed.
        fragment.listView.finishRefresh(pageSize, pageSize, false);
    }

}

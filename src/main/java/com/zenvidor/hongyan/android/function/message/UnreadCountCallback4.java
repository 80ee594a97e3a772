/*
 * Stores a fetched unread count on a UI conversation, redraws its row when the row lies within the
 * given range, then tells the fragment the unread count changed. Errors leave the count unchanged
 * and send no notice.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

/**
 * Callback for fetching unread count of a conversation.
 * <p>
 * Refreshes the item if it is visible and notifies that the unread count changed.
 */
class UnreadCountCallback4 extends RongIMClient.ResultCallback<Integer> {

    final ConversationListFragment fragment;
    final UIConversation conversation;
    final int position;
    final int startPosition;
    final int endPosition;

    UnreadCountCallback4(ConversationListFragment fragment, UIConversation conversation, int position, int startPosition, int endPosition) {
        this.fragment = fragment;
        this.conversation = conversation;
        this.position = position;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public void onSuccess(Integer count) {
        conversation.setUnReadMessageCount(count);
        // Both bounds are inclusive. The row view is found by its offset from the first visible
        // position: position 12 with first visible 10 passes child 2 as the convert view, so the
        // adapter rebinds that row in place.
        if (position >= startPosition && position <= endPosition) {
            fragment.adapter.getView(position, fragment.listView.getChildAt(position - fragment.listView.getFirstVisiblePosition()), fragment.listView);
        }
        fragment.onUnreadCountChanged();
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}

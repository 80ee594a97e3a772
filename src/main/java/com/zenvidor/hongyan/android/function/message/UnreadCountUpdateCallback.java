/*
 * Applies a freshly fetched unread count to one conversation row and refreshes the fragment's
 * total. The row position and visible range are captured when the request is made. On success the
 * count is stored on the UIConversation, and the row is rebound in place if it fell in that range.
 * onUnreadCountChanged then runs every time. An error leaves the old count.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

class UnreadCountUpdateCallback extends RongIMClient.ResultCallback<Integer> {
    final int position;
    final int firstVisiblePosition;
    final int lastVisiblePosition;
    final UIConversation conversation;
    final ConversationListFragment fragment;

    UnreadCountUpdateCallback(ConversationListFragment conversationListFragment, UIConversation uIConversation, int i, int i2, int i3) {
        this.fragment = conversationListFragment;
        this.conversation = uIConversation;
        this.position = i;
        this.firstVisiblePosition = i2;
        this.lastVisiblePosition = i3;
    }

    @Override
    public void onSuccess(Integer count) {
        this.conversation.setUnReadMessageCount(count);
        // Only rebind the row when it is currently on screen
        if (this.position >= this.firstVisiblePosition && this.position <= this.lastVisiblePosition) {
            // The child index is the position minus the current first visible position. For
            // example, position 12 with row 10 shown first maps to child 2.
            this.fragment.adapter.getView(this.position, this.fragment.listView.getChildAt(this.position - this.fragment.listView.getFirstVisiblePosition()), this.fragment.listView);
        }
        this.fragment.onUnreadCountChanged();
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}

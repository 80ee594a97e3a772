/*
 * Forwards each unread-count increase from Rong IM to RongListeners.unreadCountListener, dropping
 * it when no listener is set.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imkit.RongIM;

final class UnreadCountForwarder implements RongIM.OnReceiveUnreadCountChangedListener {
    UnreadCountForwarder() {
    }

    @Override
    public void onMessageIncreased(int i) {
        if (RongListeners.unreadCountListener != null) {
            RongListeners.unreadCountListener.onMessageIncreased(i);
        }
    }
}

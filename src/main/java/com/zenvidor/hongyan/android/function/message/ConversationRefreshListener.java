/*
 * Decides where older or newer messages come from when the conversation list is pulled at either
 * end.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.widget.AutoRefreshListView;

class ConversationRefreshListener implements AutoRefreshListView.OnRefreshListener {
    final ConversationFragment fragment;

    ConversationRefreshListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFromStart() {
        // Local history is paged 30 at a time; once it runs out, remote history is requested 10 at
        // a time.
        if (fragment.hasMoreLocalHistory) {
            fragment.loadHistoryMessages(fragment.conversationType, fragment.targetId, 30, AutoRefreshListView.Mode.START, 1);
        } else {
            fragment.getRemoteHistoryMessages(fragment.conversationType, fragment.targetId, 10);
        }
    }

    @Override
    public void onRefreshFromEnd() {
        // Newer local messages load only when some exist and lastSentTime is positive; otherwise
        // the refresh completes with zero items so the indicator stops.
        if (fragment.hasMoreLocalNewer && fragment.lastSentTime > 0) {
            fragment.loadHistoryMessages(fragment.conversationType, fragment.targetId, 30, AutoRefreshListView.Mode.END, 1);
        } else {
            fragment.messageListView.onLoadComplete(0, 0, false);
        }
    }
}

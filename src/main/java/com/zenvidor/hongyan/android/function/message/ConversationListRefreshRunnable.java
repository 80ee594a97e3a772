package com.zenvidor.hongyan.android.function.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the target ids of the visible rows to the user info loader.
 */
class ConversationListRefreshRunnable implements Runnable {
    final ImConversationListFragment fragment;

    ConversationListRefreshRunnable(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.conversationPresenter == null) {
            return;
        }
        // Visible positions include headers, so they are shifted to adapter indexes and clamped to
        // 0..count-1. For example, 1 header, visible positions 0..5 and 3 rows give indexes 0..2.
        // An empty adapter gives last = -1, and nothing is sent.
        int headers = this.fragment.listView.getHeaderViewsCount();
        int first = Math.max(this.fragment.listView.getFirstVisiblePosition() - headers, 0);
        int last = Math.min(this.fragment.listView.getLastVisiblePosition() - headers, this.fragment.adapter.getCount() - 1);
        List<String> targetIds = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            targetIds.add(this.fragment.adapter.getItem(i).getConversationTargetId());
        }
        if (targetIds.size() > 0) {
            this.fragment.conversationPresenter.setPendingUserIds(targetIds);
            this.fragment.conversationPresenter.start(false);
        }
    }
}

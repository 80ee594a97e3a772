package com.zenvidor.hongyan.android.function.message;

import android.widget.AbsListView;

/**
 * Records the visible rows and, once scrolling stops, refreshes the user info they show.
 */
class ConversationListScrollListener implements AbsListView.OnScrollListener {
    final ImConversationListFragment fragment;

    ConversationListScrollListener(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state schedules a refresh, so rows passed during a fling load nothing.
        if (scrollState == SCROLL_STATE_IDLE) {
            this.fragment.scheduleRefresh();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.firstVisibleCount = firstVisibleItem;
        // The last index is inclusive: a first of 4 with 6 visible gives 9.
        this.fragment.lastVisibleCount = firstVisibleItem + visibleItemCount - 1;
    }
}

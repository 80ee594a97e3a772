/*
 * Triggers list paging when scrolling stops and the list is in the RESET state. If the first
 * visible position is a header and real rows exist, it calls onRefresh(true); only otherwise does
 * a visible last row call onRefresh(false). For example, with one header and 20 rows (count 21),
 * stopping at position 0 gives true, and stopping with position 20 visible gives false.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.widget.AbsListView;

import io.rong.imkit.widget.AutoRefreshListView;

class RefreshScrollListener implements AbsListView.OnScrollListener {

    private final ImAutoRefreshListView listView;

    RefreshScrollListener(ImAutoRefreshListView view) {
        listView = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (listView.refreshState == AutoRefreshListView.State.RESET) {
                boolean more = false;
                if (listView.getFirstVisiblePosition() < listView.getHeaderViewsCount() && listView.getCount() > listView.getHeaderViewsCount()) {
                    listView.onRefresh(true);
                    more = true;
                }

                if (!more && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
                    listView.onRefresh(false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Relays each AbsListView scroll callback to every listener in
 * ImAutoRefreshListView.scrollListeners, in the list's order. The list is read again on each
 * event, so a listener added later receives the very next callback, and one removed stops
 * receiving them.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * scroll监听不能只有一个，需要同时触发多个listener方法
 */
class ScrollListenerDispatcher implements AbsListView.OnScrollListener {

    private final ImAutoRefreshListView listView;

    ScrollListenerDispatcher(ImAutoRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (OnScrollListener listener : listView.scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (OnScrollListener listener : listView.scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }
}

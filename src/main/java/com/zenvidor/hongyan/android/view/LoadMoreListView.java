/*
 * ListView that calls a load-more callback when the scroll state changes while the last item is
 * visible. It registers itself as its own scroll listener, so other code must use
 * setOuterScrollListener to receive scroll events. Calling setOnScrollListener would replace this
 * view's listener and stop the check. onScroll records whether the bottom is reached and forwards
 * the event. The next onScrollStateChanged forwards the event, then fires the callback once and
 * clears the flag.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 滚动到屏幕底部获取更多====>ListView
 */

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener outerScrollListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set by onScroll and consumed by onScrollStateChanged.
     */
    private boolean atBottom = false;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        final ListAdapter adapter = listView.getAdapter();
        // Index just past the last visible row. For example, first 15 and visible 5 give 20, which
        // equals a total of 20 at the bottom.
        final int position = firstVisibleItem + visibleItemCount;

        // An empty list or a missing or empty adapter never counts as the bottom, so an empty list
        // cannot trigger loading.
        atBottom = totalItemCount > 0
                && position == totalItemCount
                && adapter != null
                && adapter.getCount() > 0;

        if (outerScrollListener != null) {
            outerScrollListener.onScroll(listView, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(listView, scrollState);
        }
        // Fires on any state change, including the start of a new scroll. The flag is cleared
        // first, and onScroll sets it again only while the last item stays visible.
        if (atBottom) {
            atBottom = false;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOuterScrollListener(OnScrollListener outerScrollListener) {
        this.outerScrollListener = outerScrollListener;
    }
}

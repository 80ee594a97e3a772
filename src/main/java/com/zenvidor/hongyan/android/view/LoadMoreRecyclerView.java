/*
 * RecyclerView that adds a scroll listener in its constructor and keeps a load-more callback and
 * an isLoading flag. These fields are package-private, so same-package classes such as that
 * listener can reach them. It can also report up and down scrolling through a
 * ScrollPositionTracker, but initScrollObserver must run before setOnUpDownScrollListener.
 * Otherwise the setter stores the listener and then throws. initScrollObserver applies a stored
 * listener to the tracker it creates.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.zenvidor.hongyan.android.view.scroll.OnUpDownScrollListener;
import com.zenvidor.hongyan.android.view.scroll.ScrollPositionTracker;

/**
 * 滚动到屏幕底部获取更多=====>RecyclerView
 */

public class LoadMoreRecyclerView extends RecyclerView {

    boolean isLoading = false;

    LoadMoreRecyclerView.OnLoadMoreRecyclerListener loadMoreListener;
    private ScrollPositionTracker scrollObserver;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }
    /**
     * Field initialisers run after super() and before the rest of the constructor body, so this
     * listener exists when it is added in the constructor.
     */
    private RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener2(this);

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        addOnScrollListener(scrollListener);
    }

    public static interface OnLoadMoreRecyclerListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(LoadMoreRecyclerView.OnLoadMoreRecyclerListener listener){
        this.loadMoreListener = listener;
    }

    private OnUpDownScrollListener upDownListener;

    public void setOnUpDownScrollListener(OnUpDownScrollListener listener){
        upDownListener = listener;
        // Checked after the listener is stored, so a later initScrollObserver call still attaches
        // it.
        if (scrollObserver == null) {
            throw new RuntimeException("Please init RecyclerViewScrollObserver first");
        }
        scrollObserver.setListener(listener);
    }

    public void initScrollObserver(){
        // Each call builds a new tracker and replaces the previous one.
        scrollObserver = new ScrollPositionTracker(this);
        if (upDownListener != null) {
            scrollObserver.setListener(upDownListener);
        }
    }

}

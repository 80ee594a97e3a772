/*
 * Triggers load-more for a LoadMoreRecyclerView when its last item becomes visible. onScrolled
 * detects the end of the list. If the list is idle, onScrolled calls the view's loadMoreListener
 * at once. Otherwise it sets the view's shared isLoading flag, and onScrollStateChanged fires the
 * load when scrolling settles.
 */
package com.zenvidor.hongyan.android.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 列表滑动事件监听
 */
class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    /**
     * This is the owning view, whose isLoading flag and loadMoreListener this listener reads and
     * writes.
     */
    final LoadMoreRecyclerView recyclerView;

    LoadMoreScrollListener2(LoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 滑动状态变化回调
     *
     * @param recyclerView
     * @param newState
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A load was deferred while scrolling; it fires once the list settles at idle, unless isComputingLayout()
        // holds.
        if (this.recyclerView.isLoading && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (!this.recyclerView.isComputingLayout()) {
                // The flag is cleared before the callback, so a later idle event does not trigger
                // a second load. If a layout is being computed, the flag stays set and the check
                // runs again at the next idle event.
                this.recyclerView.isLoading = false;
                if (this.recyclerView.loadMoreListener != null) {
                    this.recyclerView.loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without a layout manager or an adapter, nothing is checked.
        if (layoutManager != null && adapter != null) {
            // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
            if (layoutManager instanceof LinearLayoutManager) {
                //linearLayoutManager
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // With 20 items, the end is reached when the last visible position is 19, because
                // 19 + 1 == 20. An empty adapter never triggers a load.
                if (adapter.getItemCount() > 0 && lastItemPosition + 1 == adapter.getItemCount()) {
                    // While the list is still moving, or isComputingLayout() holds, the load is only marked
                    // pending for onScrollStateChanged.
                    if (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !this.recyclerView.isComputingLayout()) {
                        if (this.recyclerView.loadMoreListener != null) {
                            this.recyclerView.loadMoreListener.onLoadMore();
                        }
                    } else {
                        this.recyclerView.isLoading = true;
                    }
                }
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                //StaggeredGridLayoutManager
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Passing null makes the manager allocate an array with one entry per span.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                // Every span is read, and the largest last visible position is used.
                int lastItemPosition = lastPositions[0];
                for (int position : lastPositions) {
                    lastItemPosition = Math.max(lastItemPosition, position);
                }
                if (adapter.getItemCount() > 0 && lastItemPosition + 1 == adapter.getItemCount()) {
                    // Unlike the linear branch, isComputingLayout() isn't checked here before loading.
                    if (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        if (this.recyclerView.loadMoreListener != null) {
                            this.recyclerView.loadMoreListener.onLoadMore();
                        }
                    } else {
                        this.recyclerView.isLoading = true;
                    }
                }
            }
        }
    }
}

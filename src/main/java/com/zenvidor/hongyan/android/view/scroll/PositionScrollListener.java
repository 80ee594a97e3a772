/*
 * A scroll listener that reports scroll activity to a ScrollPositionTracker's listener. onScrolled
 * adds each dy to the tracker's scrollOffset and passes the total, the delta and the first visible
 * position. onScrollStateChanged reports when scrolling stops at idle.
 */
package com.zenvidor.hongyan.android.view.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

class PositionScrollListener extends RecyclerView.OnScrollListener {

    final ScrollPositionTracker owner;

    PositionScrollListener(ScrollPositionTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is reported; dragging and settling are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (owner.listener != null) {
                owner.listener.onScrollStopped();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The value stays 0 when there is no layout manager or adapter, or when the manager is
        // neither linear nor staggered.
        int firstVisiblePosition = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager != null && adapter != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Passing null makes the manager allocate an array with one entry per span.
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                // Takes the smallest of the spans' first positions.
                firstVisiblePosition = firstPositions[0];
                for (int position : firstPositions) {
                    firstVisiblePosition = Math.min(firstVisiblePosition, position);
                }
            }
        }
        View child = recyclerView.getChildAt(0);
        // An empty list returns early, so the offset is not changed and the listener is not
        // called.
        if (child == null) {
            return;
        }
        // The offset is a running sum of deltas, not a recomputed position: deltas of 10 and then
        // 25 give 35.
        owner.scrollOffset += dy;
        if (owner.listener != null) {
            owner.listener.onScrolled(owner.scrollOffset, dy, firstVisiblePosition);
        }
    }
}

/*
 * Tracks a RecyclerView's total vertical scroll by registering a PositionScrollListener, which
 * updates scrollOffset and notifies the listener set here.
 */
package com.zenvidor.hongyan.android.view.scroll;

import android.support.v7.widget.RecyclerView;

public class ScrollPositionTracker {

    int scrollOffset;
    OnUpDownScrollListener listener;

    public ScrollPositionTracker(RecyclerView mRecyclerView) {
        // A null view registers nothing, so the listener is never called.
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new PositionScrollListener(this));
        }
    }

    public void setListener(OnUpDownScrollListener listener) {
        this.listener = listener;
    }
}

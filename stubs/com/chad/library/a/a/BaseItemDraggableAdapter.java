// Stand-in for the adapter library's drag-and-swipe adapter, written from the app's calls:
// onItemDragStart/onItemDragMoving/onItemDragEnd report a drag's start, moves (the items are
// reordered) and end; onItemSwipeStart/onItemSwiping/onItemSwiped/onItemSwipeClear a swipe's
// start, movement, the swiped item (removed) and its end; isItemDraggable() tells the touch
// helper whether long-press drag is on (after setItemTouchHelper).
package com.chad.library.a.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled;
    private boolean swipeEnabled;
    private com.chad.library.a.a.c.OnItemDragListener dragListener;
    private com.chad.library.a.a.c.OnItemSwipeListener swipeListener;

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public void setItemTouchHelper(ItemTouchHelper helper) {
        itemTouchHelper = helper;
        dragEnabled = true;
    }

    public void setOnItemDragListener(com.chad.library.a.a.c.OnItemDragListener listener) {
        dragListener = listener;
    }

    public void setOnItemSwipeListener(com.chad.library.a.a.c.OnItemSwipeListener listener) {
        swipeListener = listener;
    }

    public void enableSwipe() {
        swipeEnabled = true;
    }

    public boolean isItemDraggable() {
        return dragEnabled && itemTouchHelper != null;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    private boolean inRange(int position) {
        return position >= 0 && position < mData.size();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragStart(holder, dataPosition(holder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (inRange(from) && inRange(to)) {
            if (from < to) {
                for (int n = from; n < to; n++) {
                    Collections.swap(mData, n, n + 1);
                }
            } else {
                for (int n = from; n > to; n--) {
                    Collections.swap(mData, n, n - 1);
                }
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragEnd(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeStart(holder, dataPosition(holder));
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.clearView(holder, dataPosition(holder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwiped(holder, position);
        }
        if (inRange(position)) {
            mData.remove(position);
            notifyItemRemoved(holder.getAdapterPosition());
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}

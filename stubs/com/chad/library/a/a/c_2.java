// Stand-in for the adapter library's drag-and-swipe adapter, under the short names the app's
// calls use: h/a(source, target)/g report a drag's start, moves (the items are reordered) and
// end; j/a(canvas, ...)/k/i a swipe's start, movement, the swiped item (removed) and its end;
// v() tells the touch helper whether long-press drag is on (after setItemTouchHelper).
package com.chad.library.a.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

public abstract class c_2<T, K extends j> extends i<T, K> {
    private ItemTouchHelper itemTouchHelper;
    private boolean dragEnabled;
    private boolean swipeEnabled;
    private com.chad.library.a.a.c.OnItemDragListener dragListener;
    private com.chad.library.a.a.c.OnItemSwipeListener swipeListener;

    public c_2(List<T> data) {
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

    public boolean v() {
        return dragEnabled && itemTouchHelper != null;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - h();
    }

    private boolean inRange(int position) {
        return position >= 0 && position < B.size();
    }

    public void h(RecyclerView.ViewHolder holder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragStart(holder, dataPosition(holder));
        }
    }

    public void a(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = dataPosition(source);
        int to = dataPosition(target);
        if (inRange(from) && inRange(to)) {
            if (from < to) {
                for (int n = from; n < to; n++) {
                    Collections.swap(B, n, n + 1);
                }
            } else {
                for (int n = from; n > to; n--) {
                    Collections.swap(B, n, n - 1);
                }
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void g(RecyclerView.ViewHolder holder) {
        if (dragListener != null && dragEnabled) {
            dragListener.onItemDragEnd(holder, dataPosition(holder));
        }
    }

    public void j(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeStart(holder, dataPosition(holder));
        }
    }

    public void i(RecyclerView.ViewHolder holder) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.clearView(holder, dataPosition(holder));
        }
    }

    public void k(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwiped(holder, position);
        }
        if (inRange(position)) {
            B.remove(position);
            notifyItemRemoved(holder.getAdapterPosition());
        }
    }

    public void a(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        if (swipeListener != null && swipeEnabled) {
            swipeListener.onItemSwipeMoving(canvas, holder, dX, dY, isCurrentlyActive);
        }
    }
}

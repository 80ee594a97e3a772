package com.chad.library.a.a.c;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface OnItemSwipeListener {
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    public void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}

package com.chad.library.a.a.c;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface b_2 {
    public void a(RecyclerView.v viewHolder, int pos);

    public void b(RecyclerView.v viewHolder, int pos);

    public void c(RecyclerView.v viewHolder, int pos);

    public void a(Canvas canvas, RecyclerView.v viewHolder, float dX, float dY, boolean isCurrentlyActive);
}

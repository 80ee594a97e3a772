package com.chad.library.a.a.c;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface b_2 {
    public void a(RecyclerView.ViewHolder viewHolder, int pos);

    public void b(RecyclerView.ViewHolder viewHolder, int pos);

    public void c(RecyclerView.ViewHolder viewHolder, int pos);

    public void a(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}

package com.chad.library.a.a.c;

import android.support.v7.widget.RecyclerView;

public interface a_2 {
    void a(RecyclerView.ViewHolder viewHolder, int pos);

    void a(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void b(RecyclerView.ViewHolder viewHolder, int pos);
}

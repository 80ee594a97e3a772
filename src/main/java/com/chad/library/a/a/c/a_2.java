package com.chad.library.a.a.c;

import android.support.v7.widget.RecyclerView;

public interface a_2 {
    void a(RecyclerView.v viewHolder, int pos);

    void a(RecyclerView.v source, int from, RecyclerView.v target, int to);

    void b(RecyclerView.v viewHolder, int pos);
}

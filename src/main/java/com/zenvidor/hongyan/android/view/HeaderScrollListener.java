/*
 * Keeps a RecyclerViewHeader moving with the list by adding each scroll delta to the header's
 * scrolledDistance field and shifting the header by that total.
 */
package com.zenvidor.hongyan.android.view;

import android.support.v7.widget.RecyclerView;

/**
 * 头部滚动监听器
 */

class HeaderScrollListener extends RecyclerView.OnScrollListener {

    final RecyclerViewHeader header;

    HeaderScrollListener(RecyclerViewHeader header) {
        this.header = header;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        header.scrolledDistance += dy;
        // The sign is negative so the header moves up as content scrolls; after dy of 30 and then
        // 20, the total is 50 and the header sits at -50.
        header.setTranslationY(-header.scrolledDistance);
    }
}

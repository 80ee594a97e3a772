/*
 * Forwards a tap on the "more" row to the adapter's ItemClickListener, passing the row's item view
 * and its position minus the header, both fixed at bind time.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final VisitorAdapter adapter;
    final VisitorAdapter.MoreViewHolder holder;
    final int position;

    MoreClickListener(VisitorAdapter adapter, VisitorAdapter.MoreViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(holder.itemView, position);
    }
}

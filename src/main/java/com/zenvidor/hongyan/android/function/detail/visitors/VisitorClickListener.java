/*
 * Forwards a tap on a visitor row to the adapter's ItemClickListener, passing the row's item view
 * and the visitor's list index captured at bind time. The adapter attaches it only when a listener
 * is set.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.view.View;

class VisitorClickListener implements View.OnClickListener {
    final VisitorAdapter adapter;
    final VisitorAdapter.VisitorViewHolder holder;
    final int position;

    VisitorClickListener(VisitorAdapter adapter, VisitorAdapter.VisitorViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(holder.itemView, position);
    }
}

/*
 * Row click listener that passes the holder's item view and the position captured at bind time to
 * the adapter's ChatListListener, which it reads at click time.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChatListClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    ChatListClickListener(ChatListAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.clickListener.onItemClick(holder.itemView, position);
    }
}

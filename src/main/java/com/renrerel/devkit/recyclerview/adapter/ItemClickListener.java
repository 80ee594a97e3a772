/*
 * Forwards a click on a bound row to the row's item provider. MultiItemAdapter.convert creates a
 * new instance on every bind. Each instance captures the provider, context, holder, item and data
 * position from that bind, and onClick passes those same values to provider.onItemClick.
 */
package com.renrerel.devkit.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

class ItemClickListener implements View.OnClickListener {

    final MultiItemAdapter adapter;
    final ItemProvider provider;
    final Context context;
    final DevkitViewHolder viewHolder;
    final Item item;
    /**
     * This is the data position computed at bind time, already minus header rows. It is not read
     * again on click, so it holds whatever the latest convert for this view computed.
     */
    final int position;

    ItemClickListener(MultiItemAdapter adapter, ItemProvider provider, Context context,
            DevkitViewHolder viewHolder, Item item, int position) {
        this.adapter = adapter;
        this.provider = provider;
        this.context = context;
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View _v) {
        provider.onItemClick(context, viewHolder, item, position);
    }
}

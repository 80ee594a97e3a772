/*
 * Forwards a long press on a bound row to the row's item provider. It uses the provider, context,
 * holder, item and data position captured in MultiItemAdapter.convert, the same way
 * ItemClickListener does for plain clicks.
 */
package com.renrerel.devkit.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {

    final MultiItemAdapter adapter;
    final ItemProvider provider;
    final Context context;
    final DevkitViewHolder viewHolder;
    final Item item;
    final int position;

    ItemLongClickListener(MultiItemAdapter adapter, ItemProvider provider, Context context,
            DevkitViewHolder viewHolder, Item item, int position) {
        this.adapter = adapter;
        this.provider = provider;
        this.context = context;
        this.viewHolder = viewHolder;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View _v) {
        // The view receives the provider's return value. ItemProvider's default returns false,
        // which reports the long press as not consumed unless a subclass overrides
        // onItemLongClick.
        return provider.onItemLongClick(context, viewHolder, item, position);
    }
}

package com.renrerel.devkit.recyclerview.provider;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

/**
 * Provider whose view type is its item layout.
 */
public abstract class BaseItemProvider<T extends Item, V extends DevkitViewHolder> extends ItemProvider<T, V> {

    public abstract int getItemLayoutId();

    @Override
    public int getItemViewType() {
        // The layout id doubles as the view type, so providers with the same layout share one
        // type.
        return getItemLayoutId();
    }
}

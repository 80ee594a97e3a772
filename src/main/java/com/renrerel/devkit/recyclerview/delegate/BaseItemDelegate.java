package com.renrerel.devkit.recyclerview.delegate;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

/**
 * Provider that names its view type with getViewType.
 */
public abstract class BaseItemDelegate<T extends Item, V extends DevkitViewHolder> extends ItemProvider<T, V> {

    public abstract int getViewType();

    @Override
    public int getItemViewType() {
        // The view type is whatever getViewType returns. Two delegates returning the same value
        // share one type.
        return getViewType();
    }
}

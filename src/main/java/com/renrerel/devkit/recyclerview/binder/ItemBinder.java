package com.renrerel.devkit.recyclerview.binder;

import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

/**
 * Binds one kind of list item to its layout.
 */
public abstract class ItemBinder<T extends Item, V extends DevkitViewHolder> extends ItemProvider<T, V> {
}

/*
 * Adds a position-aware type lookup to the library's type delegate. getItemTypeForPosition reads
 * the list element and passes it, with its position, to the abstract two-argument getItemType. The
 * one-argument form always returns 0.
 */
package com.renrerel.devkit.recyclerview.delegate;

import com.chad.library.a.a.e.MultiTypeDelegate;

import java.util.List;

public abstract class BaseProvider<T> extends MultiTypeDelegate<T> {

    protected abstract int getItemType(T data, int position);

    @Override
    protected int getItemType(T data) {
        return 0;
    }

    public final int getItemTypeForPosition(List<T> data, int position) {
        T item = data.get(position);
        // A null element bypasses the subclass and yields -255. A position outside the list throws
        // from List.get.
        return item != null ? this.getItemType(item, position) : -255;
    }
}

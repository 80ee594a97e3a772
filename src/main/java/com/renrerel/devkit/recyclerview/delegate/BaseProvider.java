package com.renrerel.devkit.recyclerview.delegate;

import com.chad.library.a.a.e.b_2;

import java.util.List;

public abstract class BaseProvider<T> extends b_2<T> {

    protected abstract int getItemType(T data, int position);

    @Override
    protected int a(T data) {
        return 0;
    }

    /**
     * A null item gives -255 without calling getItemType. An out-of-range position throws from
     * List.get.
     */
    public final int getItemTypeForPosition(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? this.getItemType(item, position) : -255;
    }
}

/*
 * Supplies items and their tag views to a FlowLayout. getCount and getItem read the list passed to
 * the constructor, and subclasses build each view in getView.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> items;

    /**
     * getSelectedPositions returns this same set object, so any change a caller makes to it
     * changes the adapter's selection.
     */
    private HashSet<Integer> selected = new HashSet<Integer>();

    private OnDataChangedListener listener;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    HashSet<Integer> getSelectedPositions() {
        return selected;
    }

    public int getCount() {
        // A null list counts as empty, but getItem has no such check and calls List.get directly.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
    }

    public boolean isItemSelected(int position, T datam) {
        // The base class reports no item as selected, and subclasses may override this.
        return false;
    }
}

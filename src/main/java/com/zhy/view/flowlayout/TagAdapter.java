package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> a;
    private a_3 b;
    /**
     * Selected positions; a set, so a duplicate position is stored once.
     */
    private HashSet<Integer> c = new HashSet();

    public TagAdapter(List<T> data) {
        this.a = data;
    }

    public TagAdapter(T[] data) {
        // Copied into an ArrayList because Arrays.asList is fixed-size.
        this.a = new ArrayList(Arrays.asList(data));
    }

    void setOnDataChangedListener(a_3 listener) {
        this.b = listener;
    }

    /**
     * By default no position starts as selected.
     */
    public boolean a(int position, T t) {
        return false;
    }

    HashSet<Integer> b() {
        return this.c;
    }

    /**
     * Requires a listener from setOnDataChangedListener to have been set first.
     */
    public void notifyDataChanged() {
        this.b.a();
    }

    /**
     * Adds to the current selection without clearing it, then notifies once.
     */
    public void setSelectedList(int... poses) {
        for (int element : poses) {
            c.add(element);
        }
        notifyDataChanged();
    }

    /**
     * Replaces the whole selection; null leaves nothing selected.
     */
    public void a(Set<Integer> posSet) {
        c.clear();
        if (posSet != null) {
            c.addAll(posSet);
        }
        notifyDataChanged();
    }

    public int getCount() {
        // A null list counts as zero items.
        return this.a == null ? 0 : this.a.size();
    }

    public T getItem(int position) {
        return this.a.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface a_3 {
        void a();
    }
}

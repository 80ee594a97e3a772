/*
 * Supplies the data and tag views that a FlowLayout displays, and holds the set of positions that
 * should start out checked. Changes to the selection are reported through the single
 * OnDataChangedListener registered in the package, whose onChanged is called from
 * notifyDataChanged.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * Holds data positions to be shown as checked; it is exposed to the package through
     * getPreCheckedList. Being a set, it stores each position once.
     */
    private HashSet<Integer> mCheckedPosList = new HashSet();

    public TagAdapter(List<T> data) {
        this.mTagDatas = data;
    }

    public TagAdapter(T[] data) {
        // The array is copied into a new ArrayList, so the adapter's list can be resized and does
        // not write through to the caller's array.
        this.mTagDatas = new ArrayList(Arrays.asList(data));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mOnDataChangedListener = listener;
    }

    /**
     * Returns false by default.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    HashSet<Integer> getPreCheckedList() {
        return this.mCheckedPosList;
    }

    public void notifyDataChanged() {
        // A listener must have been registered through setOnDataChangedListener before this is
        // called.
        this.mOnDataChangedListener.onChanged();
    }

    public void setSelectedList(int... poses) {
        // Positions are added to the current set without clearing it. For example, calling
        // setSelectedList(1) and then setSelectedList(3) leaves both 1 and 3 selected.
        for (int element : poses) {
            mCheckedPosList.add(element);
        }
        notifyDataChanged();
    }

    public void setSelectedList(Set<Integer> posSet) {
        // Unlike the varargs form, this replaces the whole selection. Passing null leaves the
        // selection empty.
        mCheckedPosList.clear();
        if (posSet != null) {
            mCheckedPosList.addAll(posSet);
        }
        notifyDataChanged();
    }

    public int getCount() {
        // A null data list counts as zero tags.
        return this.mTagDatas == null ? 0 : this.mTagDatas.size();
    }

    public T getItem(int position) {
        return this.mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}

/*
 * Generic list adapter that keeps its items in an ArrayList and leaves row views to two subclass
 * hooks. createView builds a row only when no recycled view is offered, and bindItemView fills it
 * on every getView call. Item ids are simply the positions.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public BaseListAdapter(Context ctx) {
        context = ctx;
        items = new ArrayList<>();
    }

    /**
     * No notifyDataSetChanged here, so callers must trigger the refresh themselves after adding.
     */
    public void addAll(Collection<T> newItems) {
        items.addAll(newItems);
    }

    /**
     * Clears before adding, so the list ends up holding exactly newItems, then refreshes the
     * attached view.
     */
    public void replaceAll(Collection<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }
    @Override
    public T getItem(int position) {
        if (items == null)
            return null;
        // A position at or past the end returns null instead of throwing, so bindItemView may
        // receive a null item.
        if (position < items.size()) {
            return items.get(position);
        }
        else
            return null;

    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips createView and is only rebound with the item at the new position.
        if (convertView == null) {
            convertView = createView(context, position, parent);
        }
        bindItemView(convertView, position, getItem(position));
        return convertView;
    }
    /**
     * Like addAll, this appends without refreshing the view.
     */
    public void addItem(T msg) {
        items.add(msg);
    }
    protected abstract View createView(Context context, int position,
                                       ViewGroup parent);

    protected abstract void bindItemView(View view, int position, T item);

    Context context;
    List<T> items;
}

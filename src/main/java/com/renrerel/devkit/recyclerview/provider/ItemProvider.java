/*
 * Base class for one row type in MultiItemAdapter. Subclasses supply the layout id, the view type,
 * the test for which data they accept, and the binding code. The adapter calls setAdapter and
 * setRecyclerView when it registers the provider. On each bind it calls setItem and then convert.
 * Clicks arrive at onItemClick and onItemLongClick through the listeners attached during convert.
 */
package com.renrerel.devkit.recyclerview.provider;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.renrerel.devkit.common.Marker;
import com.renrerel.devkit.recyclerview.DevkitRecyclerView;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.adapter.MultiItemAdapter;
import com.renrerel.devkit.recyclerview.view.DevkitViewHolder;

public abstract class ItemProvider<T extends Item, V extends DevkitViewHolder> implements Marker {

    protected DevkitRecyclerView<T, V> recyclerView;
    /**
     * When non-null, onItemClick forwards clicks to it, together with the holder's root view.
     */
    protected OnItemClickListener listener;
    /**
     * Keeps the last item bound at each data position. setItem fills it before every convert.
     */
    protected SparseArray<T> items = new SparseArray();
    protected MultiItemAdapter<T, V> adapter;


    public void setRecyclerView(DevkitRecyclerView<T, V> view) {
        recyclerView = view;
    }

    /**
     * Returns false by default, so long presses are not consumed unless a subclass overrides this.
     */
    public boolean onItemLongClick(Context context, V viewHolder, T item, int position) {
        return false;
    }

    public void onItemClick(Context context, V viewHolder, T item, int position) {
        if (listener != null) {
            listener.onItemClick(viewHolder.itemView, item, position);
        }
    }

    /**
     * 获取Layout的资源id
     *
     * @return Layout的资源id
     */
    public abstract int getLayoutId();


    /**
     * item绑定数据
     */
    public abstract void convert(Context context, V viewHolder, T item, int position) throws Exception;

    /**
     * 判断该Provider是否处理指定位置的数据
     */
    public abstract boolean isForViewType(Object data, int position);

    /**
     * 获取item类型
     *
     * @return item类型
     */
    public abstract int getItemViewType();

    public void setAdapter(MultiItemAdapter<T, V> adapter) {
        this.adapter = adapter;
    }

    public void setItem(int position, T item) {
        // For example, if item A is bound at position 2 and then item B is bound there, getItem(2)
        // returns B. Entries stay until a later bind at the same position overwrites them.
        items.remove(position);
        items.put(position, item);
    }

    public T getItem(int position) {
        // Returns null for a position this provider has never bound.
        return items.get(position);
    }

    public interface OnItemClickListener<T> {

        void onItemClick(View view, T item, int position);
    }

}

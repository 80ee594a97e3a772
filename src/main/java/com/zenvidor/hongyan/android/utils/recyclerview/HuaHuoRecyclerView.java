package com.zenvidor.hongyan.android.utils.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.renrerel.devkit.recyclerview.DevkitRecyclerView;
import com.renrerel.devkit.recyclerview.Item;
import com.renrerel.devkit.recyclerview.provider.ItemProvider;

/**
 * The app's pull-to-refresh list: items are bound by the providers registered with it.
 */
public class HuaHuoRecyclerView<T extends Item> extends DevkitRecyclerView<T, RecyclerViewHolder> {

    public HuaHuoRecyclerView(Context context) {
        super(context);
    }

    public HuaHuoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RecyclerViewHolder createViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    public void setProviders(ItemProvider... providers) {
        initAdapter(providers);
    }

    public void registerProviders(ItemProvider... providers) {
        initAdapter(providers);
    }

    public void registerAdapters(ItemProvider... adapters) {
        initAdapter(adapters);
    }

    public void registerBinders(ItemProvider... binders) {
        initAdapter(binders);
    }

    public void addDecoration(RecyclerView.ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void startRefresh() {
        autoRefresh();
    }

    /**
     * Ends the pull-to-refresh once the data is in; the list has ended, so its load-more row ends.
     */
    public void finishRefresh() {
        onComplete();
        adapter.loadMoreEnd();
    }

    public void refreshComplete() {
        onComplete();
    }
}

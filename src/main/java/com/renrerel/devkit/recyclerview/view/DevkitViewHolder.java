/*
 * View holder with lifecycle hooks that do nothing by default; subclasses override the ones they
 * need. MultiItemAdapter calls onAttach when the row view attaches to the window. It calls
 * onDetach on every holder it created when the adapter is detached from the RecyclerView. The
 * holder also keeps a reference to the adapter it is given and accepts null text.
 */
package com.renrerel.devkit.recyclerview.view;

import android.view.View;

import com.chad.library.a.a.BaseQuickAdapter;
import com.chad.library.a.a.BaseViewHolder;

public class DevkitViewHolder extends BaseViewHolder {

    /**
     * Despite its name, this field holds the adapter passed to setAdapter.
     */
    protected BaseQuickAdapter item;


    public DevkitViewHolder(View view) {
        super(view);
    }

    @Override
    protected BaseViewHolder setAdapter(BaseQuickAdapter item) {
        this.item = item;
        super.setAdapter(item);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        // A null value is sent to the base class as an empty string instead.
        super.setText(viewId, value == null ? "" : value);
        return this;
    }

    /**
     * 从视图分离
     */
    public void onDetach() {
    }


    public void onReset() {
    }


    /**
     * 附加到视图
     */
    public void onAttach() {
    }


    /**
     * 释放资源
     */
    public void onRelease() {
    }

    /**
     * Scrolled into view; an empty hook like the others.
     */
    public void onVisible() {
    }

    /**
     * Scrolled out of view.
     */
    public void onInvisible() {
    }

}

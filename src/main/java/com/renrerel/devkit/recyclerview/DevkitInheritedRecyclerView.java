/*
 * A RecyclerView subclass with only the two attribute-taking constructors, so it is built from XML
 * or with attributes. Its computeScroll just calls RecyclerView's own, so scrolling behaves as in
 * the base class.
 */
package com.renrerel.devkit.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 仅重写了computeScroll.
 */
public class DevkitInheritedRecyclerView extends RecyclerView {
    public DevkitInheritedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevkitInheritedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }
}

/*
 * Listener that initAdapter registers on the inner RecyclerView. It holds the owning
 * DevkitRecyclerView, and its attach and detach callbacks take no action.
 */
package com.renrerel.devkit.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final DevkitRecyclerView owner;

    ChildAttachListener(DevkitRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}

package com.renrerel.devkit.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Child attach and detach callbacks are received but do nothing yet.
 */
class ChildAttachListener implements RecyclerView.i {

    final DevkitRecyclerView owner;

    ChildAttachListener(DevkitRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {

    }
}

/*
 * Copies each requestDisallowInterceptTouchEvent call that reaches the inner RecyclerView into
 * owner.interceptScroll, inverted. checkCanDoRefresh reads that flag to refuse a pull while a
 * child blocks interception.
 */
package com.renrerel.devkit.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 是否允许recyclerView检测其Y轴移动
 */
class InterceptToggleListener extends RecyclerView.SimpleOnItemTouchListener {

    final DevkitRecyclerView owner;

    InterceptToggleListener(DevkitRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        owner.interceptScroll = !disallowIntercept;
    }
}

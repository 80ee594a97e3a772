/*
 * setLayoutManager installs this for grid layouts. It reads each position's view type from the
 * owner's adapter and gives LOADING_VIEW and the three numeric types the whole row; every other
 * type gets one span.
 */
package com.renrerel.devkit.recyclerview;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.a.a.BaseQuickAdapter;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final int spanCount;
    final DevkitRecyclerView owner;

    HeaderSpanSizeLookup(final DevkitRecyclerView owner, final int spanCount) {
        this.owner = owner;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // owner.adapter must exist by the time the grid lays out, so initAdapter has to come
        // before layout.
        final int baseViewType = owner.adapter.getItemViewType(position);
        // 特殊视图类型占满整行
        if (baseViewType != 273 && baseViewType != BaseQuickAdapter.LOADING_VIEW
            && baseViewType != 819 && baseViewType != 1365) {
            // With spanCount 3, three ordinary items share a row and a special-type row takes all
            // 3 spans.
            return 1;
        }
        return spanCount;
    }
}

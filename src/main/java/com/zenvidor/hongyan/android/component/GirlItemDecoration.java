package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps around the cells of a grid of people.
 */
public class GirlItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GirlItemDecoration(Context context) {
        // Four density-independent pixels, e.g. 12 px at density 3.
        this.space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = 2 * space;
        // Each cell has space on both sides, so neighbours end up 2 * space apart, the same as the
        // bottom gap. Only the first row gets that gap on top.
        outRect.top = position >= 0 && position < spanCount ? 2 * space : 0;
    }
}

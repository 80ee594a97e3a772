/*
 * Spaces a RecyclerView grid: every row after the first gets the full spacing above it, and each
 * cell's horizontal gap is split so the first column has no left offset and the last has no right
 * offset.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.utils.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        // The constructor takes dp; the offsets below are in pixels.
        this.spacing = DensityUtils.dpToPx(spacing);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildLayoutPosition(view); //item position

        int top = position > spanCount - 1 ? spacing : 0;
        int left = 0;
        int right = 0;
        int bottom = 0;

        // With spanCount 3 and 30 px spacing: position 0 gets left 0 and right 10; position 1 gets
        // 10 and 10; position 2 gets left 10 and right 0.
        if ((position + spanCount + 1) % spanCount == 1) {
            left = 0;
            right = spacing / spanCount;
        } else if ((position + 1) % spanCount == 0) {
            left = spacing / spanCount;
            right = 0;
        } else {
            left = spacing / spanCount;
            right = spacing / spanCount;
        }

        outRect.set(left,top, right, bottom);

    }

}

/*
 * RecyclerView item decoration that converts its dp spacings to pixels once in the constructor. It
 * then sets each item's offsets from its layout position.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.utils.DensityUtils;

// 瀑布流的样式外边间距
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int sideSpacing;
    private int topSpacing;
    private int spanCount;

    public GridSpacingDecoration(int sideSpacing, int topSpacing, int spanCount) {
        this.sideSpacing = DensityUtils.dp2px(sideSpacing);
        this.topSpacing = DensityUtils.dp2px(topSpacing);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int nextSpacing;
        // Only positions with remainder 0 or 1 get right spacing. With spanCount 3, positions 0,
        // 1, 3 and 4 get it, and positions 2 and 5 get none.
        if (position % spanCount == 0||position%spanCount == 1){
            nextSpacing = sideSpacing;
        } else {
            nextSpacing = 0;
        }
        // Items whose position is below spanCount form the first row and get no top offset. The
        // left and bottom offsets are always 0.
        outRect.set(0, position <= (spanCount - 1) ? 0 : topSpacing, nextSpacing, 0);

    }
}

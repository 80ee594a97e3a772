/*
 * Adds a right-hand gap of 5 dp, converted to pixels, after every item in RecommendedFragmentV2's
 * list.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.utils.DensityUtils;

class RecommendedV2ItemDecoration extends RecyclerView.ItemDecoration {
    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2ItemDecoration(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call sets all four offsets to 0, so only the right side ends up non-zero.
        super.getItemOffsets(outRect, view, parent, state);

        //设置右边的间距
        outRect.right = DensityUtils.dp2px(5.0f);
    }

}

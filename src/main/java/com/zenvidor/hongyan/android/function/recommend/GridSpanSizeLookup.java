/*
 * Span lookup for the recommendation grid: view type 0 takes one span and every other view type
 * takes two.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RecommendationFragment fragment;

    GridSpanSizeLookup(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return this.fragment.adapter.getItemViewType(position) == 0?1:2;
    }
}

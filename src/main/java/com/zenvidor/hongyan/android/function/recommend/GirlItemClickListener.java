/*
 * Opens the detail screen for a tapped grid item, passing the item's numeric id to
 * GirlDetailActivity as a string.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.BeautyAdapter;

class GirlItemClickListener implements BeautyAdapter.ItemClickListener {
    final RecommendationFragment fragment;

    GirlItemClickListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions without a beauty item are ignored, so getId() is never called on null when the
        // activity is started.
        if(this.fragment.adapter.getBeautyItem(position) == null) {
            return;
        }

        GirlDetailActivity.start(this.fragment.getActivity(), String.valueOf(this.fragment.adapter.getBeautyItem(position).getId()));
    }
}

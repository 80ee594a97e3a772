/*
 * Re-shows RecommendedFragmentV2's beauty list at its currentIndex on click; a null or empty list
 * makes the click do nothing.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

class RecommendedV2ClickListener implements View.OnClickListener {

    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2ClickListener(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (recommendedV2Fragment.beauties != null && recommendedV2Fragment.beauties.size() > 0) {
            recommendedV2Fragment.showPage(recommendedV2Fragment.beauties, recommendedV2Fragment.currentIndex);
        }
    }

}

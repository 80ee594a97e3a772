/*
 * Click listener whose onClick does nothing, so clicks on the view it is set on have no effect.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final RecommendationFragment fragment;

    NoOpClickListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Click handler that opens the user search screen, starting SearchUserActivity from the owning
 * BeautyRecommendFragment's activity field.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.search.SearchUserActivity;

class BeautySearchClickListener implements View.OnClickListener {
    final BeautyRecommendFragment fragment;

    BeautySearchClickListener(BeautyRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchUserActivity.start(this.fragment.activity);
    }
}

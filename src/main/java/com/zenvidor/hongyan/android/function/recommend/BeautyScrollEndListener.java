/*
 * Advances BeautyRecommendFragment to its next broadcast each time the scrolling text view reports
 * that its text has finished scrolling.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class BeautyScrollEndListener implements ScrollForeverTextView.ScrollEndListener {
    final BeautyRecommendFragment beautyFragment;

    BeautyScrollEndListener(BeautyRecommendFragment fragment) {
        this.beautyFragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        beautyFragment.showNextBroadcast();
    }

}

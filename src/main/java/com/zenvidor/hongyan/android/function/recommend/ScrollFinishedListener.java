/*
 * Marquee end hook: when the scrolling headline text finishes a pass, the fragment moves on to its
 * next headline.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class ScrollFinishedListener implements ScrollForeverTextView.ScrollEndListener {
    final RecommendationFragment fragment;

    ScrollFinishedListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollEnd() {
        this.fragment.showNextHeadline();
    }
}

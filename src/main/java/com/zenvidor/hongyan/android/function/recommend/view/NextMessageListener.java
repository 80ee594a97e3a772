/*
 * Chains the broadcast ticker: each time the scrolling text finishes a pass, the owner view is
 * asked to show the next queued message.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class NextMessageListener implements ScrollForeverTextView.ScrollEndListener {
    final RecommendationTopPartView owner;

    NextMessageListener(RecommendationTopPartView recommendationTopPartView) {
        owner = recommendationTopPartView;
    }

    @Override
    public void onScrollEnd() {
        owner.showNextMessage();
    }
}

/*
 * When a scrolling broadcast finishes, tells the RecommendFragment to show its next queued
 * message.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class BroadcastScrollEndListener implements ScrollForeverTextView.ScrollEndListener {
    /**
     * Outer class reference.
     */
    final RecommendFragment fragment;

    BroadcastScrollEndListener(RecommendFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onScrollEnd() {
        /** Show next msg. */
        this.fragment.showNextBroadcast();
    }
}

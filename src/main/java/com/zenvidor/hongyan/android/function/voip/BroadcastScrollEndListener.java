/*
 * Chains broadcast messages: each time the scrolling text view finishes a pass, the owning
 * SingleCallActivity is asked to show its next broadcast.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class BroadcastScrollEndListener implements ScrollForeverTextView.ScrollEndListener {
    final SingleCallActivity activity;

    BroadcastScrollEndListener(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        activity.showNextBroadcast();
    }
}

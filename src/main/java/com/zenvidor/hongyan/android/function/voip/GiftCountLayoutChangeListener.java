package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

/**
 * Shows the count-picker tip once, after the count button has been laid out, and closes it three
 * seconds later.
 */
class GiftCountLayoutChangeListener implements View.OnLayoutChangeListener {
    final VoipSendGiftActivity activity;

    GiftCountLayoutChangeListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the tip shows only on the first layout, however often the view is laid
        // out again.
        v.removeOnLayoutChangeListener(this);
        activity.showGiftTips(v);
        // Message 1 is the GiftHandler case that dismisses the tip.
        activity.mHandler.sendEmptyMessageDelayed(1, 3000);
    }
}

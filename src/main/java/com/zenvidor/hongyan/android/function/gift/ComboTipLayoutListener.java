package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

/**
 * Shows the count-picker tip once, after the count button has been laid out, and closes it three
 * seconds later.
 */
class ComboTipLayoutListener implements View.OnLayoutChangeListener {
    final SendGiftActivity activity;

    ComboTipLayoutListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the tip shows only after the first layout; every later layout of the
        // button would show it again.
        v.removeOnLayoutChangeListener(this);
        activity.showComboTip(v);
        // Message 1, sent 3000 ms (3 s) later to the activity's handler, is what closes the tip.
        activity.mHandler.sendEmptyMessageDelayed(1, 3000);
    }
}

/*
 * Drops a second click on the same view that arrives within 500 ms of the last accepted one, and
 * passes all other clicks to onThrottledClick. The timestamp and last view are shared across every
 * view using this listener, and a click on a different view always passes and restarts the timing.
 */
package com.zenvidor.hongyan.android.common;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime;

    private View lastView;

    private boolean isDoubleClick(View v) {
        if (lastView != v) {
            lastView = v;
            lastClickTime = System.currentTimeMillis();
            return false;
        }

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // For clicks on one view at 0, 300 and 600 ms, the 300 ms click is dropped without
        // updating the time, so 600 is measured from 0 and passes. A negative diff, from the clock
        // moving back, also passes.
        if (diff >= 0 && diff <= 500) {
            return true;
        }

        lastClickTime = currentTime;
        return false;
    }

    @Override
    public final void onClick(View v) {
        if (!isDoubleClick(v)) {
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}

/*
 * Forwards a click on a loading frame's retry view to that frame's retry listener, and does
 * nothing while none is set. The listener is read at click time, so one assigned later still
 * works.
 */
package com.zenvidor.hongyan.android.common;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {

    final LoadingFrame frame;

    LoadingRetryListener(LoadingFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onClick(View v) {
        if (frame.retryListener != null) {
            frame.retryListener.onRetry();
        }
    }
}

/*
 * Calls reload on the live content view when run. MatchRequestCallback posts it with a delay after
 * a failed request.
 */
package com.zenvidor.hongyan.android.function.live.view;

class TimeoutRunnable implements Runnable {
    final LiveContentView contentView;

    TimeoutRunnable(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void run() {
        contentView.reload();
    }
}

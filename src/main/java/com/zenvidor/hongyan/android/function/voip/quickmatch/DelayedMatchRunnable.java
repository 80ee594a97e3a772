/*
 * Runs on the manager's handler after a successful match request and passes the match result, with
 * the callback's manager, to QuickMatchManager.deliverMatchResult.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

class DelayedMatchRunnable implements Runnable {
    final QuickMatchBean matchBean;
    final QuickMatchCallback callback;

    DelayedMatchRunnable(QuickMatchCallback quickMatchCallback, QuickMatchBean quickMatchBean) {
        this.callback = quickMatchCallback;
        this.matchBean = quickMatchBean;
    }

    @Override
    public void run() {
        QuickMatchManager.deliverMatchResult(this.callback.manager, this.matchBean);
    }
}

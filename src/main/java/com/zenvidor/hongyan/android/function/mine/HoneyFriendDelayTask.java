/*
 * Runnable that, when run, tells the activity's refreshLayout that its refresh is complete.
 */
package com.zenvidor.hongyan.android.function.mine;

class HoneyFriendDelayTask implements Runnable {
    final HoneyFriendActivity activity;

    HoneyFriendDelayTask(HoneyFriendActivity honeyFriendActivity) {
        this.activity = honeyFriendActivity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.refreshComplete();
    }
}

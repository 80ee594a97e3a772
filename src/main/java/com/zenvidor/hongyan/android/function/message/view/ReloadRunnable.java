/*
 * Runs target.hide() when executed, so hiding can be posted for later.
 */
package com.zenvidor.hongyan.android.function.message.view;

class ReloadRunnable implements Runnable {

    final BeautyOnlineMessageView target;

    ReloadRunnable(BeautyOnlineMessageView target) {

        this.target = target;
    }

    @Override
    public void run() {
        target.hide();
    }
}

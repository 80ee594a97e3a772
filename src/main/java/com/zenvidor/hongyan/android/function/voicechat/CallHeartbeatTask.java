/*
 * Keeps the call window's slide animation running by starting it and then reposting itself on the
 * shared handler every 2000 ms.
 */
package com.zenvidor.hongyan.android.function.voicechat;

final class CallHeartbeatTask implements Runnable {

    @Override
    public void run() {
        CallReceiptFloatWindow.slideAnimator.start();
        CallReceiptFloatWindow.handler.postDelayed(this, 2000);
    }
}

/*
 * Runnable that ImConnectCallback posts to the main thread after a third token rejection; it holds
 * that callback.
 */
package com.zenvidor.hongyan.android.function.slash;

class RetryLoginTask implements Runnable {
    final ImConnectCallback callback;

    RetryLoginTask(ImConnectCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
    }
}

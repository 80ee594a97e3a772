/*
 * A Runnable that calls onFinished on the activity held by the given RongConnectCallback.
 */
package com.zenvidor.hongyan.android.function.account;

class DismissLoadingRunnable implements Runnable {

    final RongConnectCallback holder;

    DismissLoadingRunnable(RongConnectCallback callback) {
        holder = callback;
    }

    @Override
    public void run() {
        holder.activity.onFinished();
    }
}

/*
 * The pay page posts this with a delay. When it runs, it makes one presenter status query on that
 * handler's thread.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

class QueryOrderRunnable implements Runnable {
    final AliWapPayActivity activity;
    QueryOrderRunnable(AliWapPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.queryOrder();
    }
}

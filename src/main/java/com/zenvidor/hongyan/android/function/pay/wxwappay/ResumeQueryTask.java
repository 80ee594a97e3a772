/*
 * Runnable that makes a WXWapPay screen query its order status when run.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

class ResumeQueryTask implements Runnable {
    final WXWapPay activity;

    ResumeQueryTask(WXWapPay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryOrderStatus();
    }
}

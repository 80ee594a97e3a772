/*
 * Runnable that triggers a WXWapPay order status query when run, the same as ResumeQueryTask.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

class RetryQueryTask implements Runnable {
    final WXWapPay activity;

    RetryQueryTask(WXWapPay activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryOrderStatus();
    }
}

/*
 * Runs on the worker thread AlipayManager starts, because PayTask.pay blocks until the payment
 * ends. It then stores the result on the manager.
 */
package com.zenvidor.hongyan.android.function.pay.alipay;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final AlipayManager owner;
    final String orderInfo;

    PayRunnable(AlipayManager manager, String s) {
        owner = manager;
        orderInfo = s;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(owner.activity);
        // 调用支付接口，获取支付结果
        owner.payResult = alipay.pay(orderInfo, true);

        owner.statusCallback = new AdvertBannerBinder(owner.payResult);
        // Sent only after both fields are assigned, because the handler reads statusCallback as
        // soon as it runs.
        owner.handler.sendEmptyMessage(1);
    }
}

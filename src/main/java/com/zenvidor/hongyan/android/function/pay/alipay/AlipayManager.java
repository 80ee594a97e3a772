/*
 * Starts an Alipay app payment on a background thread. The raw result, its parsed
 * AdvertBannerBinder and the pay type stay in fields that PayRunnable fills and PayResultHandler
 * reads.
 */
package com.zenvidor.hongyan.android.function.pay.alipay;

import android.app.Activity;
import android.os.Handler;

public class AlipayManager {

    Activity activity;
    AdvertBannerBinder statusCallback;
    Handler handler = new PayResultHandler(this);
    String payResult;
    int payType;

    public AlipayManager(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo, int payType) {
        // Stored before the thread starts, so the handler can branch on it when the result
        // arrives.
        this.payType = payType;
        Runnable payRunnable = new PayRunnable(this, orderInfo);
        // 支付在子线程执行
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

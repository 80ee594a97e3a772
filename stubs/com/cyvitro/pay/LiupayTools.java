// Stand-in for the payment kit's LiupayTools entry point, written from the app's calls. There is
// no pay service behind it: startPay keeps the result callback (the kit's screens report to it)
// and answers unpaid on the main thread. Only a test's own call to setPaidForTest may make it
// answer paid.
package com.cyvitro.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cyvitro.i.IPayResult;

public class LiupayTools {
    public static IPayResult iPayResult;

    private static LiupayTools instance;
    private static volatile boolean paidForTest;

    public static synchronized LiupayTools getInstance() {
        if (instance == null) {
            instance = new LiupayTools();
        }
        return instance;
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void initPay(String appId, String appKey) {
    }

    public void startPay(Activity activity, int payWay, String outTradeNo, int totalFee, String goodsName,
                         String notifyUrl, String attach, IPayResult result) {
        iPayResult = result;
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(paidForTest));
    }

    private static class ResultRunnable implements Runnable {
        private final boolean paid;

        ResultRunnable(boolean paid) {
            this.paid = paid;
        }

        @Override
        public void run() {
            IPayResult result = iPayResult;
            if (result != null) {
                result.PayResult(paid);
            }
        }
    }
}

// Stand-in for the Alipay SDK's PayTask, written from the app's calls. With no Alipay on the
// device the order is never paid: pay() answers the "cancelled by user" status 6001, and a web
// pay page's pay URL (the http(s) URL it moves to) is taken over, as the SDK takes it, and answered
// cancelled on the main thread, so the page's own order check runs. Only a test's own call to
// setPaidForTest may make pay() answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = paidForTest ? "9000" : "6001";
        // a paid order comes back with the order's result text, an unpaid one with none
        return "resultStatus={" + status + "};memo={};result={" + (paidForTest ? "success=\"true\"" : "") + "}";
    }

    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        if (!url.startsWith("http")) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new CancelledAnswer(callback));
        return true;
    }

    /** The web payment's answer: not paid (cancelled). */
    private static class CancelledAnswer implements Runnable {
        private final H5PayCallback callback;

        CancelledAnswer(H5PayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onPayResult(new H5PayResultModel());
        }
    }
}

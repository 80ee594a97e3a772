// Stand-in for the Alipay SDK's PayTask, written from the app's calls. With no Alipay on the
// device the order is never paid: pay() answers the "cancelled by user" status 6001, and a web
// pay URL is not intercepted. Only a test's own call to setPaidForTest may make pay() answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;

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
        return false;
    }
}

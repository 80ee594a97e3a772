/*
 * Receives the SDK's web payment result and ignores its content. It marks the activity to query
 * the order on its next resume and frees the busy flag.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import com.alipay.sdk.app.H5PayCallback;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;

class H5PayResultListener implements H5PayCallback {
    final com.zenvidor.hongyan.android.function.pay.aliwappay.AliWapPayActivity.PayWebViewClient webClient;

    H5PayResultListener(AliWapPayActivity.PayWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onPayResult(final com.alipay.sdk.util.H5PayResultModel result) {
        webClient.activity.queryPending = true;
        BuyPayHelper.setBusy(false);
    }
}

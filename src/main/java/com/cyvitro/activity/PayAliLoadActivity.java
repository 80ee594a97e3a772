/*
 * Runs the Alipay payment. onCreate shows a loading dialog and posts the order with pay_type "006"
 * to the tran_pay endpoint, and AliPayCallback opens the Alipay app with the reply. When the user
 * comes back, onResume sees awaitingResult and starts the order query and the result poll.
 */
package com.cyvitro.activity;

import android.os.Bundle;

import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.HttpRequestTask;
import com.cyvitro.core.net.PollingTask;

public class PayAliLoadActivity extends PayBaseActivity {
    /**
     * Set only by AliPayCallback.onResult, so onResume polls only after the payment request has
     * been answered.
     */
    boolean awaitingResult;

    private void startPay() {
        this.params.put("pay_type", "006");
        new HttpRequestTask(2, 3, null, this.params, new AliPayCallback(this)).execute(new String[]{PayConfig.baseUrl + "/tran_pay"});
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PayConfig.payStatus = 0;
        showDialog("正在加载支付...");
        startPay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the Alipay app: poll the order state
        if (awaitingResult) {
            showDialog("正在查询支付结果...");
            queryOrder();
            // AliPayResultCallback closes the activity when the poll reports success or failure.
            PollingTask pollingTask = new PollingTask(this.handler, new AliPayResultCallback(this));
            pollingTask.run();
        }

    }
}

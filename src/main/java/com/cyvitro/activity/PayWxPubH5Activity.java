package com.cyvitro.activity;

import android.os.Bundle;

import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.HttpRequestTask;
import com.cyvitro.core.net.PollingTask;

/**
 * Starts a WeChat H5 payment, hands off to WeChat, and polls the order state once the
 * user comes back.
 */
public class PayWxPubH5Activity extends PayBaseActivity {
    /**
     * Set only once the pay request has answered, so onResume before that point starts no polling.
     */
    boolean awaitingResult;

    private void startPay() {
        // pay_type 005 selects this payment kind on the shared tran_pay endpoint; the
        // public-account screen sends 004.
        this.params.put("pay_type", "005");
        new HttpRequestTask(2, 3, null, this.params, new H5PayCallback2(this)).execute(new String[]{PayConfig.baseUrl + "/tran_pay"});
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reset before any request, so a paid status left from an earlier payment cannot mark this
        // one paid.
        PayConfig.payStatus = 0;
        showDialog("正在加载支付...");
        startPay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen. Each return after the pay answer therefore
        // starts a new query and polling round.
        if (awaitingResult) {
            showDialog("正在查询支付结果...");
            queryOrder();
            new PollingTask(this.handler, new H5ResultCallback(this)).run();
        }
    }
}

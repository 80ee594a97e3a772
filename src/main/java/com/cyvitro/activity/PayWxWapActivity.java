package com.cyvitro.activity;

import android.os.Bundle;

import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.PollingTask;

/**
 * Checks the result of a WeChat WAP payment made in the web page: queries the order and polls
 * until the listener reports success or failure.
 */
public class PayWxWapActivity extends PayBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cleared first, so only this screen's query can mark the order paid.
        PayConfig.payStatus = 0;
        showDialog("正在查询支付结果...");
        // The query is started before the polling that reads its outcome.
        queryOrder();
        new PollingTask(this.handler, new WxWapPayCallback(this)).run();
    }
}

/*
 * Shared base for the payment activities. onCreate takes the order parameters from the PayBean
 * passed as the "bean" extra and keeps out_trade_no, which queryOrder later posts to the pay_query
 * endpoint. Subclasses drive the progress dialog through showDialog and removeDialog, and report
 * the outcome through payFail and paySuccess, which run the notifiers on the UI thread.
 */
package com.cyvitro.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvitro.core.bean.PayBean;
import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

public class PayBaseActivity extends Activity {
    private String tradeNo;
    ProgressDialog progressDialog;
    /**
     * Order parameters shared with subclasses, which add pay_type to this same map and send it as
     * their payment request.
     */
    Map params = null;
    protected Handler handler = new MainHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PayConfig.payStatus = 0;
        Intent intent = this.getIntent();
        String outTradeNo;

        if (intent != null) {
            this.params = ((PayBean) intent.getSerializableExtra("bean")).getParams();
            outTradeNo = (String) this.params.get("out_trade_no");
            this.tradeNo = outTradeNo;
            this.progressDialog = new ProgressDialog(this);
        }
    }

    protected void payFail() {
        // runOnUiThread lets network callbacks report from any thread while the IPayResult
        // listener is still called on the main thread.
        this.runOnUiThread(new PayFailureNotifier(this));
    }

    protected void paySuccess() {
        this.runOnUiThread(new PaySuccessNotifier(this));
    }

    protected void queryOrder() {
        HashMap map = new HashMap(1);
        map.put("out_trade_no", this.tradeNo);
        new HttpRequestTask(1, 3, null, map, new OrderQueryCallback(this)).execute(new String[]{PayConfig.baseUrl + "/pay_query"});
    }

    protected void removeDialog() {
        // The dialog exists only once onCreate has found an intent, so both dialog helpers do
        // nothing before that.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    protected void showDialog(String message) {
        if (this.progressDialog != null) {
            this.progressDialog.setMessage(message);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }
}

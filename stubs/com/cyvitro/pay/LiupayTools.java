// Stand-in for the payment kit's LiupayTools entry point, written from the app's calls. There is
// no pay service behind it: startPay keeps the result callback (the kit's screens report to it)
// and opens the kit's screen for the pay way, the order's params in a PayBean under "bean". Pay way
// n opens the screen whose pay_type is "00n" (2 PayWxScanActivity, 3 PayWxPubQrCodeActivity,
// 4 PayWxPubActivity, 5 PayWxPubH5Activity, 6 PayAliLoadActivity); 1, the app's WeChat way, opens
// PayWxWapActivity, the kit's screen without a pay type of its own. The kit's server is not
// there, so each screen ends unpaid. Only a test's own call to setPaidForTest makes it answer paid
// at once instead.
package com.cyvitro.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyvitro.activity.PayAliLoadActivity;
import com.cyvitro.activity.PayWxPubActivity;
import com.cyvitro.activity.PayWxPubH5Activity;
import com.cyvitro.activity.PayWxPubQrCodeActivity;
import com.cyvitro.activity.PayWxScanActivity;
import com.cyvitro.activity.PayWxWapActivity;
import com.cyvitro.core.bean.PayBean;
import com.cyvitro.i.IPayResult;

public class LiupayTools {
    public static IPayResult iPayResult;

    private static final Class<?>[] SCREENS = {PayWxWapActivity.class, PayWxScanActivity.class,
            PayWxPubQrCodeActivity.class, PayWxPubActivity.class, PayWxPubH5Activity.class, PayAliLoadActivity.class};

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
        if (paidForTest || payWay < 1 || payWay > SCREENS.length) {
            new Handler(Looper.getMainLooper()).post(new ResultRunnable(paidForTest));
            return;
        }
        PayBean order = new PayBean();
        order.getParams().put("out_trade_no", outTradeNo);
        order.getParams().put("total_fee", String.valueOf(totalFee));
        order.getParams().put("goods_name", goodsName);
        order.getParams().put("notify_url", notifyUrl);
        order.getParams().put("attach", attach);
        activity.startActivity(new Intent(activity, SCREENS[payWay - 1]).putExtra("bean", order));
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

/*
 * Sends a WeChat in-app payment request built from a server-issued order, using the shared WeChat
 * API held on the application. Before building anything, it checks the API level that the
 * installed WeChat client reports. If that level is too low, it shows a toast, releases the
 * purchase busy flag and sends nothing.
 */
package com.zenvidor.hongyan.android.function.pay.wxpay;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXPayHelper {

    private static WXPayHelper instance;
    private Context context;

    public WXPayHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the single shared instance on first use, bound to the application context, so later
     * calls reuse it whatever context they pass. It is synchronized so two first calls cannot each
     * build one.
     */
    public static synchronized WXPayHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WXPayHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void sendPayRequest(WXOrderBean orderBean, int buyType) {

        int wxSdkVersion = sfApplication.wxApi.getWXAppSupportAPI();
        // 微信客户端版本过低，不支持支付
        if (wxSdkVersion <= 570425345) {
            ToastUtils.showToast(ResourceUtils.getString2(R.string.str_pay_weixin_unsupportable));
            // Clears the busy flag here because this early return sends no request.
            BuyPayHelper.setBusy(false);
            return;
        }

        PayReq req = new PayReq();

        // Carries the purchase type as text, for example buyType 2 becomes "2".
        req.extData = String.valueOf(buyType);

        // 应用id
        req.appId = orderBean.getAppid();
        // 商户id
        req.partnerId = orderBean.getMch_id();
        // 预支付订单id
        req.prepayId = orderBean.getPrepay_id();
        // 随机字符串
        req.nonceStr = orderBean.getNonce_str();
        // 时间戳
        req.timeStamp = orderBean.getTimestamp();
        // 扩展字段及签名
        req.packageValue = "Sign=WXPay";
        req.sign = orderBean.getSign2();
        sfApplication.wxApi.sendReq(req);
    }

}

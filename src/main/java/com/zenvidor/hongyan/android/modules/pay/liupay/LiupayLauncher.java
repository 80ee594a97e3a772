/*
 * Starts a payment through the LiupayTools SDK from an order JSON object and keeps the pay type in
 * a static field, which SixPayCallback reads when the result comes back.
 */
package com.zenvidor.hongyan.android.modules.pay.liupay;

import android.app.Activity;

import com.cyvitro.pay.LiupayTools;

import org.json.JSONObject;

public class LiupayLauncher {
    private static Activity activity;
    /**
     * Package-visible so the callback can branch on it; a second startPay2 call overwrites it
     * while an earlier result is still pending.
     */
    static int payType;
    private static String outTradeNo;

    public static void startPay2(Activity paramActivity, int paramInt, JSONObject paramJSONObject) {
        activity = paramActivity;
        payType = paramInt;
        String notifyUrl = paramJSONObject.optString("notify_url");
        outTradeNo = paramJSONObject.optString("out_trade_no");
        int totalFee = paramJSONObject.optInt("total_fee");
        String goodsName = paramJSONObject.optString("goods_name");
        // Missing keys fall back to optString's empty string and optInt's 0; the pay type is
        // passed to the SDK as a decimal string.
        LiupayTools.getInstance().startPay(activity, 1, outTradeNo, totalFee, goodsName, notifyUrl, "" + payType, new SixPayCallback());
    }
}

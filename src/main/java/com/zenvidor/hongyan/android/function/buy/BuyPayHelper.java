/*
 * Places a purchase order with the server and hands the returned order JSON to the matching
 * payment channel. requestPay sets a process-wide busy flag and sends a BuyRequest.
 * PayOrderCallback receives the order and either shows a confirmation dialog, for a
 * t_money_by_product of 2000 or more, or calls dispatchPay directly. Confirming runs dispatchPay
 * through ContinueBuyListener, and declining clears the busy flag through DismissTipsListener. The
 * buy type and scene of the latest request are kept in static fields that dispatchPay reads.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.modules.pay.liupay.LiupayLauncher;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.pay.alipay.AlipayManager;
import com.zenvidor.hongyan.android.function.pay.alipay.AlipayOrderBean;
import com.zenvidor.hongyan.android.function.pay.aliwappay.AliWapPayActivity;
import com.zenvidor.hongyan.android.function.pay.wxpay.WXOrderBean;
import com.zenvidor.hongyan.android.function.pay.wxpay.WXPayHelper;
import com.zenvidor.hongyan.android.function.pay.wxwappay.OrderBean;
import com.zenvidor.hongyan.android.function.pay.wxwappay.WXWapPay;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;
import com.swiftfintech.pay.MainApplication;
import com.swiftfintech.pay.activity.PayPlugin;
import com.swiftfintech.pay.bean.RequestMsg;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class BuyPayHelper {
    /**
     * Static, so it is shared by every helper instance; while true, requestPay drops new requests.
     * It is cleared by PayOrderCallback on error or when the activity is gone, and by
     * DismissTipsListener, and can also be set through setBusy.
     */
    private static boolean sBusy = false;
    /**
     * Read and written only through the static accessors below.
     */
    private static boolean sConfirmed = false;
    public static int sBuyType;
    public static int sScene;
    private int tipStyle = 0; // 0:高于2500和2000，1根据场景有区分
    private int payWay;
    /**
     * Weak, so a pending request does not hold the activity; PayOrderCallback checks it before
     * using the activity.
     */
    WeakReference<Activity> activityRef;

    public BuyPayHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }


    public static boolean isBusy() {
        return sBusy;
    }

    public static void setBusy(final boolean busy) {
        sBusy = busy;
    }

    public void requestPay(int buyType, int payWay, int buyType2, int scene, String relateBid,BaseRequest.ResponseListener<JSONObject> callback) {
        // A call made while busy returns without ever calling callback.
        if (isBusy()) {
            return;
        }
        setBusy(true);
        // Stored statically before the request, so dispatchPay uses the buy type of the latest
        // requestPay call, even from a different helper instance.
        sBuyType = buyType;
        this.payWay = payWay;
        sScene = scene;
        BuyRequest request = new BuyRequest(buyType, payWay, buyType2, scene, relateBid,new PayOrderCallback(this, callback));
        request.execute();
    }


    void showTipsDialog(Activity activity, JSONObject orderDetails) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // tipStyle picks between two string sets, and both split at 2500: an amount of 2300 gets
        // the lower message and 2600 the higher. Reaching this dialog means the amount is already
        // at least 2000.
        if (tipStyle == 1) {
            if (orderDetails.optInt("t_money_by_product") >= 2500) {
                dialog.setDescriptionRes(R.string.tips_charge_more_than_2500_scene_rcd);
            } else {
                dialog.setDescriptionRes(R.string.tips_charge_more_than_2000_scene_rcd);
            }
        } else {
            if (orderDetails.optInt("t_money_by_product") >= 2500) {
                dialog.setDescriptionRes(R.string.tips_charge_more_than_2500);
            } else {
                dialog.setDescriptionRes(R.string.tips_charge_more_than_2000);
            }
        }
        dialog.setCancelButtonRes(R.string.title_think_more, new DismissTipsListener(this, dialog));
        dialog.setOkButtonRes(R.string.title_buy_continue, new ContinueBuyListener(this, activity, orderDetails));
        // Not cancelable, so the dialog closes only through its two buttons, one dispatching
        // payment and the other clearing the busy flag.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setTipStyle(int tipStyle) {
        this.tipStyle = tipStyle;
    }

    public static boolean isConfirmed() {
        return sConfirmed;
    }

    public static void setConfirmed(boolean b) {
        sConfirmed = b;
    }

    // payWay: 0 支付宝, 1 微信
    final void dispatchPay(Activity activity, JSONObject orderDetails) {
        // mch_name only matters for payWay 1; a name other than the three checked falls through to
        // the standard WeChat path below.
        if (orderDetails.has("mch_name") && payWay == 1) {
            if ("wxwappay".equals(orderDetails.optString("mch_name"))) {
                WXWapPay.start(activity, new Gson().fromJson(orderDetails.toString(), OrderBean.class), sBuyType);
                return;
            } else if ("jiaxinyun".equals(orderDetails.optString("mch_name"))) {
                // The order's token_id is handed to PayPlugin for an H5 WeChat payment.
                RequestMsg msg = new RequestMsg();
                msg.setTokenId(orderDetails.optString("token_id"));
                msg.setTradeType(MainApplication.PAY_WX_WAP);
                PayPlugin.unifiedH5Pay(activity, msg);
                return;
            } else if ("sixpay".equals(orderDetails.optString("mch_name"))) {
                LiupayLauncher.startPay2(activity, sBuyType, orderDetails);
                return;
            }
        }

        // Any payWay other than 0 and 1 leaves this method without starting a payment.
        if (payWay == 0) {
            AlipayOrderBean alipayOrderBean = new Gson().fromJson(orderDetails.toString(), AlipayOrderBean.class);
            // A non-empty pay_info selects the web Alipay screen; otherwise AlipayManager pays
            // with the signatures string.
            if (!TextUtils.isEmpty(alipayOrderBean.getPay_info())) {
                AliWapPayActivity.start(activity, alipayOrderBean, sBuyType);
            } else {
                AlipayManager alipayManager = new AlipayManager(activity);
                alipayManager.pay(alipayOrderBean.getSignatures(), sBuyType);
            }

        } else if (payWay == 1) {
            WXOrderBean wxOrderBean = new Gson().fromJson(orderDetails.toString(), WXOrderBean.class);
            WXPayHelper helper = WXPayHelper.getInstance(activity);
            helper.sendPayRequest(wxOrderBean, sBuyType);
        }
    }

}

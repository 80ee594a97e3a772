/*
 * Turns the outcome of an Alipay app payment into toasts, account events and, on a cancel, a
 * return to the purchase screen. PayRunnable fills the manager's status fields on its worker
 * thread and then sends message 1. This handler reads those fields on the looper it was bound to,
 * so they must be set before the message goes out.
 */
package com.zenvidor.hongyan.android.function.pay.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class PayResultHandler extends Handler {
    final AlipayManager owner;

    PayResultHandler(AlipayManager manager) {
        owner = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Cleared first for every message, so a new payment can start whatever the outcome.
        BuyPayHelper.setBusy(false);
        if (msg.what == 1) {
            // resultStatus 为"9000"代表支付成功
            if (owner.statusCallback.getResult().length() > 0) {
                String resultStatus = owner.statusCallback.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    AccountManager.getInstance().setPayingUser(true);
                    // payType 1 posts the VIP purchase event with no toast. 0 posts the buy event
                    // plus a toast, and any other value only toasts.
                    if (owner.payType == 1) {
                        AccountManager.getInstance().postVipPurchaseEvent();
                    } else if (owner.payType == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(true);
                        ToastUtils.showToastRes(R.string.tips_paysuccess);
                    } else {
                        ToastUtils.showToastRes(R.string.tips_paysuccess);
                    }
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // Status "8000" shows the pay-checking tip and posts no event.
                    ToastUtils.showToastRes(R.string.tips_pay_checking);
                } else {
                    // 支付失败
                    ToastUtils.showToastRes(R.string.title_pay_failed);
                    if (owner.payType == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(false);
                    }
                }
            } else {
                if (TextUtils.equals(owner.statusCallback.getResultStatus(), "6001")) {
                    // 用户取消
                    if (BuyPayHelper.isConfirmed()) {
                        if (owner.payType == 1) {
                            PurchaseActivity.start(owner.activity, 0, 32);
                        } else if (owner.payType == 0) {
                            PurchaseActivity.start(owner.activity, 1, 0);
                        }
                        BuyPayHelper.setConfirmed(false);
                    }
                    if (owner.payType == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(false);
                    }
                    ToastUtils.showToastRes(R.string.title_pay_cancel);
                }
            }
        }
    }
}

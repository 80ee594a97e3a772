/*
 * Decides what a polled order status means for the web payment and reports it through PayView.
 * queryOrder counts each attempt and reuses one OrderStatusRequest. OrderStatusCallback passes the
 * answer to handleStatus, which either ends the flow or asks the view to schedule another query.
 * Each ending calls detachView, which finishes the page and drops the view.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.pay.wxwappay.OrderStatusBean;
import com.zenvidor.hongyan.android.function.pay.wxwappay.OrderStatusRequest;

public class PayPresenter implements OrderPresenter {

    PayView view;
    private String orderId;
    private int payType;
    /**
     * Counts every queryOrder call that has an order id, even one skipped because a request is
     * still loading.
     */
    private int queryCount = 0;
    private OrderStatusRequest orderQuery;

    public PayPresenter(PayView view) {
        this.view = view;
    }


    public void detachView() {
        view.onFinish();
        view = null;
    }

    @Override
    public void setOrderInfo(int buyType, String orderID) {
        this.payType = buyType;
        this.orderId = orderID;
    }

    @Override
    public void queryOrder() {
        // With no order id nothing is sent, so no status ever arrives and the page stays open.
        if (!TextUtils.isEmpty(orderId)) {
            ++queryCount;
            if (orderQuery == null) {
                orderQuery = new OrderStatusRequest(orderId, new OrderStatusCallback(this));
            }

            if (!orderQuery.isLoading()) {
                orderQuery.get2();
            }

        }
    }

    final void handleStatus(OrderStatusBean orderStatusBean) {
        int payStatus = orderStatusBean.getPay_status();
        int chargeStatus = orderStatusBean.getCharge_status();
        // Paid and charged, cancelled (0) or failed (2) all clear the busy flag. Any other
        // combination leaves it set while polling goes on.
        boolean finished = (payStatus == 1
                && chargeStatus == 1) || payStatus == 0
                || payStatus == 2;
        if (finished) {
            BuyPayHelper.setBusy(false);
        }

        if (payStatus == 0) {
            view.showToast(R.string.cancel);
            if (BuyPayHelper.isConfirmed()) {
                if (payType == 1) {
                    view.openPurchase(0, 32);
                } else {
                    view.openPurchase(1, 32);
                }

                BuyPayHelper.setConfirmed(false);
            }
            if(payType == 0){
                AccountManager.getInstance().postBuyHongyanbiEvent(false);
            }

            this.detachView();
        } else if (payStatus == 2) {
            if(payType == 0){
                AccountManager.getInstance().postBuyHongyanbiEvent(false);
            }
            view.showToast(R.string.title_pay_failed);
            this.detachView();
        } else if (chargeStatus == 1) {
            view.showToast(R.string.title_pay_success);
            AccountManager.getInstance().setPayingUser(true);
            if (payType == 1) {
                AccountManager.getInstance().postVipPurchaseEvent();
            }else if (payType == 0) {
                AccountManager.getInstance().postBuyHongyanbiEvent(true);
            }
            this.detachView();
        } else {
            // For example, the query at count 1 comes back pending and the view posts another. The
            // fourth pending answer stops polling, shows failure and clears busy. With each query
            // posted 2000 ms after the last, that is about eight seconds of waiting.
            if (queryCount >= 4) {
                view.showToast(R.string.title_pay_failed);
                BuyPayHelper.setBusy(false);
                if(payType == 0){
                    AccountManager.getInstance().postBuyHongyanbiEvent(false);
                }
                this.detachView();
            } else {
                view.queryOrder();
            }
        }
    }
}

/*
 * Routes taps in the buy screen to BuyActivity: retrying the payment-method load after a network
 * failure, starting a payment, and choosing a payment method. A payment either goes through the
 * activity's own path when currentPayway is 10, or through BuyPayHelper, whose network result
 * comes back to BuyPayCallback.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.BalanceAlertDialog;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class BuyClickListener implements View.OnClickListener {
    final BuyActivity activity;

    BuyClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.ll_no_network_layout:
                activity.noNetworkLayout.setVisibility(View.GONE);
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.loadPayways();
                break;
            case R.id.btn_pay:
                // Only an empty, non-null list blocks payment; a null payWayNames lets the tap
                // through.
                if (activity.payWayNames != null && activity.payWayNames.size() <= 0) {
                    ToastUtils.showToastRes(R.string.msg_cannot_pay);
                    return;
                }
                // Shown before either branch, so each exit that does not reach a request has to
                // hide it again.
                activity.loadingBar.setVisibility(View.VISIBLE);
                // 10: 红颜币余额支付
                if (activity.currentPayway == 10) {

                    // Compares lastPayway against gold: for example 50 against 120 opens the
                    // alert, while 120 or more goes on to loadPrices.
                    if (activity.lastPayway < activity.gold) {//余额不够
                        activity.loadingBar.setVisibility(View.GONE);
                        new BalanceAlertDialog(activity, activity.lastPayway, activity.gold).show();
                        return;
                    } else {
                        activity.loadPrices();
                    }

                } else {
                    BuyPayHelper helper = new BuyPayHelper(activity);
                    // relateBid is always null here, so BuyRequest leaves relate_bid out of its
                    // parameters, and buyItem is sent as buy_item.
                    helper.requestPay(activity.buyType, activity.currentPayway, activity.buyItem, activity.scene, null,new BuyPayCallback(this));
                }
                break;
            case R.id.btn_weixin:
                activity.selectPayway(1);
                break;
            case R.id.btn_alipay:
                activity.selectPayway(0);
                break;
            case R.id.btn_hongyanbi:
                activity.selectPayway(10);
                break;
        }
    }
}

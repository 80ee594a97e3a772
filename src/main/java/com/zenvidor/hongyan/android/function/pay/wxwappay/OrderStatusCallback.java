/*
 * Receives the order status response for a WXWapPay screen and passes a parsed result to that
 * screen. In every other case it shows a payment failed toast and closes the screen.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class OrderStatusCallback implements BaseRequest.ResponseListener<OrderStatusBean> {
    final WXWapPay activity;

    OrderStatusCallback(WXWapPay activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderStatusBean info) {
        // A null result gets the same handling as a request error: a toast, then the screen
        // closes.
        if (info != null) {
            activity.handleOrderStatus(info);
        } else {
            ToastUtils.showToastRes(R.string.title_pay_failed);
            activity.finish();
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.title_pay_failed);
        activity.finish();
    }
}

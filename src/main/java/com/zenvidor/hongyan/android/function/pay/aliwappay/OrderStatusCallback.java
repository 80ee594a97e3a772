/*
 * Routes the answer to one order status request back to PayPresenter. A non-null status goes to
 * handleStatus. An empty answer or a request error shows the failure toast and detaches the
 * presenter, which finishes the page.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.pay.wxwappay.OrderStatusBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class OrderStatusCallback implements BaseRequest.ResponseListener<OrderStatusBean> {
    final PayPresenter presenter;
    OrderStatusCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderStatusBean orderStatusBean) {
        if (orderStatusBean != null) {
            presenter.handleStatus(orderStatusBean);
        } else {
            presenter.view.showToast(R.string.title_pay_failed);
            // After detachView the presenter's view is null, so no later call may go through it.
            presenter.detachView();
        }
    }

    @Override
    public void onError2(RequestError error) {
        presenter.view.showToast(R.string.title_pay_failed);
        presenter.detachView();
    }
}

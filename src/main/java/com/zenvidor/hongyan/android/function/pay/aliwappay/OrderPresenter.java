/*
 * Presenter contract: the order is set first, then status queries are requested.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import com.zenvidor.hongyan.android.callback.Marker;

public interface OrderPresenter extends Marker {
    void queryOrder();
    void setOrderInfo(int buyType, String orderID);
}

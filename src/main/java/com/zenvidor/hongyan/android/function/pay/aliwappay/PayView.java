/*
 * Callbacks the presenter uses to toast, reopen the purchase screen, schedule a query and close
 * the page.
 */
package com.zenvidor.hongyan.android.function.pay.aliwappay;

import com.zenvidor.hongyan.android.callback.ResultCallback;

public interface PayView extends ResultCallback<OrderPresenter> {
    void showToast(int resId);
    void openPurchase(int funcType, int buyType);
    void queryOrder();
    void onFinish();

}

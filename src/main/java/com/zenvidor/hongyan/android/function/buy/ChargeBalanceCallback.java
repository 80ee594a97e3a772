/*
 * Handles the result of a balance request for HongyanbiChargeFragment: on success it stores the
 * integer on the fragment and shows it in balanceText; on failure it toasts the error message.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ChargeBalanceCallback implements BaseRequest.ResponseListener<Integer> {
    final HongyanbiChargeFragment fragment;

    ChargeBalanceCallback(HongyanbiChargeFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(Integer bean) {
        fragment.balance = bean;
        fragment.balanceText.setText(fragment.balance + ""); // 设置金币余额
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}

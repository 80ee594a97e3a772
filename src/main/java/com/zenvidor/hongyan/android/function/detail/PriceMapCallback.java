/*
 * Hands the loaded map of integer keys to text values to the charge screen's setupPayWays; on
 * failure only the error message is shown as a toast.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class PriceMapCallback implements BaseRequest.ResponseListener<Map<Integer, String>> {
    final ChargeActivity activity;

    PriceMapCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<Integer, String> map) {
        activity.setupPayWays(map);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}

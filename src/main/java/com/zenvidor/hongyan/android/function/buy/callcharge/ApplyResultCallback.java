/*
 * Shows the apply request's outcome as a toast: the parsed msg on success, the error message on
 * failure.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ApplyResultCallback implements BaseRequest.ResponseListener<String> {
    final CallChargeApplyActivity activity;

    ApplyResultCallback(CallChargeApplyActivity fragment) {
        activity = fragment;
    }

    @Override
    public void onSuccess(String msg) {
        // parseResponse yields null when the response has no data; in that case nothing is shown.
        if (msg != null) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}

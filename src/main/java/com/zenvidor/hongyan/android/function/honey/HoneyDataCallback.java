/*
 * Carries HoneyRequest's result back to HoneyActivity: a parsed HoneyBean goes to bindData, while
 * a failure only shows the error message as a toast and leaves the views unchanged.
 */
package com.zenvidor.hongyan.android.function.honey;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class HoneyDataCallback implements BaseRequest.ResponseListener<HoneyBean> {
    final HoneyActivity activity;

    HoneyDataCallback(HoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HoneyBean response) {
        activity.bindData(response);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}

/*
 * Receives the outcome of a BuyPayHelper payment started from BuyClickListener and hides the buy
 * screen's loading bar either way, reaching the activity through the host listener's field. On
 * failure it also shows the error message as a toast.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class BuyPayCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BuyClickListener host;
    BuyPayCallback(BuyClickListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess(JSONObject o) {
        host.activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(RequestError e) {
        host.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(e.getErrorMessage());
    }
}

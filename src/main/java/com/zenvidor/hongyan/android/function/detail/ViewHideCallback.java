/*
 * Hides the charge screen's loading bar, reached through the owning ChargeClickListener, once a
 * request finishes; success ignores the returned JSON, and failure also shows the error message as
 * a toast.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ViewHideCallback implements BaseRequest.ResponseListener<JSONObject> {
    final ChargeClickListener owner;

    ViewHideCallback(ChargeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject object) {
        owner.activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(RequestError error) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getMessage());
    }
}

/*
 * Receives the payment page URL for the pay-way-2 charge flow and hides the loading bar whether
 * the request succeeds or fails. On success it opens the URL in the app's web view.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.function.webview.WebviewActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ChargeOrderCallback implements BaseRequest.ResponseListener<String> {
    final ChargeClickListener owner;

    ChargeOrderCallback(ChargeClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onSuccess(String url) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        WebviewActivity.open(owner.activity.context, url);
        // When the banner flag is 1 the charge screen closes after the payment page opens;
        // otherwise it stays open.
        if (owner.activity.bannerShown == 1) {
            owner.activity.finish();
        }
    }

    @Override
    public void onError2(RequestError error) {
        owner.activity.loadingBar.setVisibility(View.GONE);
        // Only the message of the first error detail is shown.
        ToastUtils2.showErrorToast(((RequestError.ErrorDetail) error.getErrors().get(0)).getMessage());
    }
}

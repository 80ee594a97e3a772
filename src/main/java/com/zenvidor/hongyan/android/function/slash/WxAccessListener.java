/*
 * Second step of WeChat login. It receives the WeChat authorization result, then asks the server
 * to log in with the WeChat openid through the "loginwithnum" endpoint. The reply goes to
 * WxLoginCallback, which also keeps the WeChat result in case registration is needed.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class WxAccessListener implements AuthPlatform.AuthCallback<WxAccessResult> {

    final WxLoginClickListener loginClickListener;

    WxAccessListener(WxLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess(WxAccessResult result) {
        // The request is kept on the fragment's loginRequest field; the openid is set on it before
        // execute runs.
        loginClickListener.fragment.loginRequest = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"), null, null, new WxLoginCallback(this, result));
        ThirdPartyBindRequest request = loginClickListener.fragment.loginRequest;
        request.setWxOpenId(result.getOpenid());
        request.execute();
    }

    @Override
    public void onFailure(String message) {
        loginClickListener.fragment.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(message);
    }
}

/*
 * Second step of QQ login. It receives the QQ authorization result, then asks the server to log in
 * with the QQ openid through the "loginwithnum" endpoint. The reply goes to QqLoginCallback, which
 * also keeps the QQ result in case registration is needed.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class QqAccessListener implements AuthPlatform.AuthCallback<QQAccessResult> {

    final QqLoginClickListener loginClickListener;

    QqAccessListener(QqLoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onSuccess(QQAccessResult result) {
        // The request is kept on the fragment's loginRequest field; the openid is set on it before
        // execute runs.
        loginClickListener.fragment.loginRequest = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"), null, null, new QqLoginCallback(this, result));
        ThirdPartyBindRequest request = loginClickListener.fragment.loginRequest;
        request.setQqOpenId(result.getOpenid());
        request.execute();
    }

    @Override
    public void onFailure(String message) {
        loginClickListener.fragment.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(message);
    }
}

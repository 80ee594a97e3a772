/*
 * Continues a QQ login after QQ authorization returns. The QQ openid is sent in a
 * ThirdPartyBindRequest to the loginwithnum endpoint, and QqLoginJsonCallback handles the response
 * while keeping the QQ result for registration. If authorization fails, the loading layout is
 * hidden and the message is shown as a toast.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class QqLoginAccessCallback implements AuthPlatform.AuthCallback<QQAccessResult> {

    final UserLoginActivity activity;

    QqLoginAccessCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QQAccessResult data) {
        ThirdPartyBindRequest request = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"), null, null,
                new QqLoginJsonCallback(this, data));
        // The openid is the only account identifier this code sets on the request, and it must be
        // set before execute.
        request.setQqOpenId(data.getOpenid());
        request.execute();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(message);
    }
}

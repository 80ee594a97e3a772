/*
 * Receives the QQ authorization result on QRegisterV2Activity. A failure ends the loading state
 * and shows the message as a toast. On success it builds a ThirdPartyBindRequest to the
 * loginwithnum endpoint and stores it in the activity's thirdPartyLogin field. It then sets the QQ
 * openid and sends the request, with QqLoginCallback handling the reply.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class QqAccessCallback implements AuthPlatform.AuthCallback<QQAccessResult> {

    final QRegisterV2Activity activity;

    QqAccessCallback(QRegisterV2Activity qRegisterV2Activity) {
        activity = qRegisterV2Activity;
    }

    @Override
    public void onFailure(String s) {
        activity.onFinished();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(QQAccessResult accessResult) {
        activity.thirdPartyLogin = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"),
                null,null,new QqLoginCallback(this,
                accessResult));
        ThirdPartyBindRequest request = activity.thirdPartyLogin;
        request.setQqOpenId(accessResult.getOpenid());
        request.execute();
    }
}

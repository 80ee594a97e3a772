/*
 * Receives the WeChat authorization result on QRegisterV2Activity. A failure ends the loading
 * state and shows the message as a toast. On success it builds a ThirdPartyBindRequest to the
 * loginwithnum endpoint and stores it in the activity's thirdPartyLogin field. It then sets the
 * WeChat openid and sends the request, with WxLoginCallback handling the reply.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class WxAccessCallback implements AuthPlatform.AuthCallback<WxAccessResult> {

    final QRegisterV2Activity activity;

    WxAccessCallback(QRegisterV2Activity qRegisterV2Activity) {
        activity = qRegisterV2Activity;
    }

    @Override
    public void onFailure(String s) {
        activity.onFinished();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(WxAccessResult accessResult) {
          activity.thirdPartyLogin = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"),
                  null,null,new WxLoginCallback(this,
                  accessResult));
        ThirdPartyBindRequest request = activity.thirdPartyLogin;
        request.setWxOpenId(accessResult.getOpenid());
        request.execute();
    }
}

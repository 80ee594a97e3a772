/*
 * Handles the server's reply to a WeChat openid login. Both outcomes first end the loading state.
 * Error code 5 opens QRegisterV3Activity with the WeChat avatar URL, nickname and openid to start
 * registration; other errors show the server message. On success, an sbm of 1 or a missing sbm
 * opens BindPhoneActivity, and any other sbm value completes the login through onLoginSuccess.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.function.account.register.QRegisterV3Activity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class WxLoginCallback implements BaseRequest.ResponseListener<JSONObject> {

    final WxAccessCallback owner;
    final WxAccessResult accessResult;

    WxLoginCallback(WxAccessCallback wxAccessCallback, WxAccessResult accessToken) {
        owner = wxAccessCallback;
        accessResult = accessToken;
    }

    @Override
    public void onError2(RequestError requestError) {
        owner.activity.onFinished();
        // Only code 5 leads to registration; the QQ reply uses code 4 for the same step.
        if (requestError.getErrorCode() == 5) {
            QRegisterV3Activity.startWithWechat(owner.activity,
                    accessResult.getHeadimgurl(), accessResult.getNickname(),
                    accessResult.getOpenid());
        } else {
            ToastUtils.showToast(requestError.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        owner.activity.onFinished();
        // For example, {"sbm":0} logs in, while {"sbm":1} and {} both ask the user to bind a
        // phone.
        if (jsonObject.has("sbm")) {
            if (jsonObject.optInt("sbm") == 1) {
                BindPhoneActivity.start(owner.activity);
                return;
            } else {
                owner.activity.onLoginSuccess();
                return;
            }
        } else {
            BindPhoneActivity.start(owner.activity);
        }
    }
}

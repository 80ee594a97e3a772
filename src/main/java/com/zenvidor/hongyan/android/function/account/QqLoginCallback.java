/*
 * Handles the server's reply to a QQ openid login. Both outcomes first end the loading state.
 * Error code 4 opens QRegisterV3Activity with the QQ avatar, nickname and openid to start
 * registration; other errors show the server message. On success, an sbm of 1 or a missing sbm
 * opens BindPhoneActivity, and any other sbm value completes the login through onLoginSuccess.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.function.account.register.QRegisterV3Activity;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class QqLoginCallback implements BaseRequest.ResponseListener<JSONObject> {

    final QqAccessCallback owner;
    final QQAccessResult accessResult;

    QqLoginCallback(QqAccessCallback qqAccessCallback, QQAccessResult qqAccessResult) {
        owner = qqAccessCallback;
        accessResult = qqAccessResult;
    }

    @Override
    public void onError2(RequestError requestError) {
        owner.activity.onFinished();
        // Only code 4 leads to registration; the WeChat reply uses code 5 for the same step.
        if (requestError.getErrorCode() == 4) {
            QRegisterV3Activity.startWithQQ(owner.activity, accessResult.getFigureurl_qq_1(),
                    accessResult.getNickname(), accessResult.getOpenid());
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

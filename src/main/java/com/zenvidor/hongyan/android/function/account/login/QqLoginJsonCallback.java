/*
 * Handles the loginwithnum response for a QQ login, and both outcomes hide UserLoginActivity's
 * loading layout first. On success the JSON is passed to handleLoginResult.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class QqLoginJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final QqLoginAccessCallback parent;
    final QQAccessResult result;

    QqLoginJsonCallback(QqLoginAccessCallback parent, QQAccessResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject data) {
        parent.activity.loadingLayout.setVisibility(View.GONE);
        parent.activity.handleLoginResult(data);
    }

    @Override
    public void onError2(RequestError error) {
        parent.activity.loadingLayout.setVisibility(View.GONE);
        // Error code 4 opens QQ registration, prefilled with the figureurl_qq_1 avatar, the
        // nickname and the openid from the kept QQ result. Any other code only shows the message
        // as a toast.
        if (error.getCode() == 4) {
            QRegisterActivity.startWithQq(parent.activity, result.getFigureurl_qq_1(), result.getNickname(), result.getOpenid());
        } else {
            ToastUtils.showToast(error.getMessage());
        }
    }
}

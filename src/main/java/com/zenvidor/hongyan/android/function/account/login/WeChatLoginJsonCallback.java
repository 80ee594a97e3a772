/*
 * Handles the loginwithnum response for a WeChat login, and both outcomes hide UserLoginActivity's
 * loading layout first. On success the JSON is passed to handleLoginResult.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class WeChatLoginJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final WeChatLoginAccessCallback parent;
    final WxAccessResult result;

    WeChatLoginJsonCallback(WeChatLoginAccessCallback parent, WxAccessResult result) {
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
        // Error code 5 opens WeChat registration, prefilled with the headimgurl avatar, the
        // nickname and the openid from the kept WeChat result. Any other code only shows the
        // message as a toast.
        if (error.getCode() == 5) {
            QRegisterActivity.startWithWechat(parent.activity, result.getHeadimgurl(), result.getNickname(), result.getOpenid());
        } else {
            ToastUtils.showToast(error.getMessage());
        }
    }
}

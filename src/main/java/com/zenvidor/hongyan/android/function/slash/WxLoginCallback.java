/*
 * Last step of WeChat login: handles the server's reply to the openid login. Success goes on to
 * connect RongIM through the fragment, error code 5 opens registration prefilled from the WeChat
 * profile, and any other error shows its message in a toast.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class WxLoginCallback implements BaseRequest.ResponseListener<JSONObject> {

    final WxAccessListener listener;
    /**
     * The WeChat profile from authorization. In onSuccess the JSONObject parameter shadows this
     * name, so there "result" means the server reply.
     */
    final WxAccessResult result;

    WxLoginCallback(WxAccessListener listener, WxAccessResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject result) {
        listener.loginClickListener.fragment.progressBar.setVisibility(View.GONE);

        // Connects with the RongIM token that AccountManager already holds; this method stores no
        // new token.
        listener.loginClickListener.fragment.connectRongIM();
    }

    @Override
    public void onError2(RequestError error) {
        listener.loginClickListener.fragment.progressBar.setVisibility(View.GONE);

        // 5: no account bound to this WeChat user yet
        if (error.getCode() == 5) {
            // Passes the WeChat avatar URL (headimgurl), the nickname and the openid, in that
            // order.
            QRegisterActivity.startWithWechat(listener.loginClickListener.fragment.getContext(), result.getHeadimgurl(), result.getNickname(), result.getOpenid());
        } else {
            ToastUtils.showToast(error.getMessage());
        }
    }
}

/*
 * Drives a WeChat login. login sends an authorization request through the shared wxApi, and the
 * result comes back through WxAuthDispatcher to onAuthSuccess or onAuthError. On success, the
 * token and openid are used to fetch the user profile with GetWxUserInfoRequest, and its
 * WxUserInfoListener delivers the final result. The caller's callback is held only in a
 * SoftReference, so the garbage collector may clear it under memory pressure unless the caller
 * keeps it reachable.
 */
package com.zenvidor.hongyan.android.thirdparty.wechat;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.wxapi.GetWxUserInfoRequest;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.lang.ref.SoftReference;

/**
 * 微信 登录
 */
public class WxAccessHelper extends AuthPlatform<WxAccessResult> implements
        WxAuthCallback {

    /**
     * Replaced by each login and cleared once a failure or the final result is delivered, so later
     * results find no callback.
     */
    SoftReference<AuthCallback<WxAccessResult>> callbackRef;

    @Override
    public void onAttached() {
        // The dispatcher holds one static handler, so the most recently attached helper receives
        // every WeChat authorization result.
        WxAuthDispatcher.setHandler(this);
    }

    public void login(Context context, AuthCallback<WxAccessResult> listener) {
        callbackRef = new SoftReference<>(listener);

        // 发起微信授权请求，结果经 WxAuthDispatcher 回调到本类
        SendAuth.Req authReq = new SendAuth.Req();
        authReq.scope = "snsapi_userinfo";
        authReq.state = "wechat_login";
        boolean sendSuccess = sfApplication.wxApi.sendReq(authReq);
        // A false return from sendReq is reported to the caller as the app not being installed.
        if (!sendSuccess) {
            listener.onFailure(application.getString(R
                    .string.wechat_not_installed));
        }
    }

    @Override
    public void onAuthSuccess(String nickname, String openId, String
            expiresIn, String token, String refreshToken, String unionId) {
        // The field is read once into a local, so both checks and the request below see the same
        // reference even if login replaces the field.
        SoftReference<AuthCallback<WxAccessResult>> callbackRef = this.callbackRef;
        if (callbackRef != null && callbackRef.get() != null) {
            //获取微信用户信息
            WxUserInfoListener listener = new WxUserInfoListener(this,
                    token,
                    expiresIn,
                    refreshToken, openId, unionId);

            new GetWxUserInfoRequest(token, openId, listener).post();
        }
    }

    @Override
    public void onAuthError(int errCode) {
        if (callbackRef != null) {
            String msg = "";
            // Only -4 and -2 get a specific message; any other code is reported with an empty
            // string.
            switch (errCode) {
                case -4: // 用户拒绝授权
                    msg = application.getString(R.string.auth_denied);
                    break;
                case -2: // 用户取消
                    msg = application.getString(R.string.user_cancel);
                    break;
            }
            if (callbackRef.get() != null) {
                callbackRef.get().onFailure(msg);
                callbackRef.clear();
            }
        }
    }

    @Override
    public String getPlatformName() {
        return "WeChat";
    }
}

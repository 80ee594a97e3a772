/*
 * Holds the single pending WeChat login listener and starts the authorization. requestLogin checks
 * that WeChat is installed, stores the listener and sends a SendAuth request carrying the caller's
 * state. WXEntryActivity and WxLoginCallback later report the outcome through notifyLoginSuccess
 * or notifyLoginError, each of which posts a runnable to the main thread only when a listener is
 * still stored.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 微信登录管理
 */
public class WxLoginManager {

    /**
     * One shared listener; each successful requestLogin replaces the previous one, so only the
     * latest caller is notified.
     */
    static WxLoginListener callback = null;

    public static void clearCallback() {
        callback = null;
    }

    public static boolean requestLogin(String state, WxLoginListener listener) {
        // Returns false without storing the listener when WeChat is not installed, after showing a
        // prompt.
        if (!sfApplication.wxApi.isWXAppInstalled()) {
            ToastUtils2.show(ResourceUtils.getString2(R.string.first_install_wx));
            return false;
        }

        callback = listener;

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state in its response; WxLoginCallback uses it to choose account
        // binding or login.
        req.state = state;
        sfApplication.wxApi.sendReq(req);

        return true;
    }

    public static void notifyLoginSuccess(String state, String openId,
                                          String accessToken, String refreshToken) {
        // With no stored listener nothing is posted.
        if (callback == null) {
            return;
        }
        sfApplication.postToMain(new DialogDismissListener(state, openId, accessToken, refreshToken));
    }

    public static void notifyLoginError(int errCode) {
        // The WxCallbackRunnable checks the listener again when it runs and clears it afterwards.
        if (callback == null) {
            return;
        }
        sfApplication.postToMain(new WxCallbackRunnable(errCode));
    }

    public interface WxLoginListener {
        void onSuccess(String state, String openId, String accessToken, String refreshToken);
        void onError(int errCode);
    }
}

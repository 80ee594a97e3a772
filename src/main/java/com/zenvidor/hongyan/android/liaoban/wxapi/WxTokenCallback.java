/*
 * Handles the token response that follows a WeChat auth code exchange. The state string chooses
 * the path: "hongyan_wx_bind_account" sends a bind request with the access token and openid. Any
 * other state, including null, reports a login success to WxLoginManager and WxAuthDispatcher. The
 * activity is finished on every path.
 */
package com.zenvidor.hongyan.android.liaoban.wxapi;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.AccountBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.wxapi.GetWxCodeRequest;
import com.zenvidor.hongyan.android.wxapi.WxLoginManager;

class WxTokenCallback implements BaseRequest.ResponseListener<GetWxCodeRequest.WXAccessToken> {
    final WXEntryActivity activity;
    /**
     * Echoed back from the WeChat auth response and compared literally against the bind marker.
     */
    final String state;

    WxTokenCallback(WXEntryActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(GetWxCodeRequest.WXAccessToken access) {
        String openid = access.getOpenid();
        String accessToken = access.getAccess_token();
        String refreshToken = access.getRefresh_token();
        String expiresIn = access.getExpires_in();
        String unionId = access.getUnionid();
        // Binding notifies neither WxLoginManager nor WxAuthDispatcher, so login listeners never
        // hear about a bind.
        if ("hongyan_wx_bind_account".equals(state)) {
            new AccountBindRequest(ApiUrls.apiUrl("useraccountbind"), "weixin",
                    accessToken, openid, new WxBindCallback(this)).get2();
            activity.finish();
        } else {
            activity.finish();
            WxLoginManager.notifyLoginSuccess(state, openid, accessToken, refreshToken);
            // The dispatcher also gets expiresIn and unionId, which WxLoginManager does not.
            WxAuthDispatcher.dispatchAuthSuccess(state, openid, expiresIn, accessToken, refreshToken, unionId);
        }
    }

    @Override
    public void onError2(RequestError error) {
        activity.finish();
        // The request failure carries no WeChat code, so 0 is passed to both listeners.
        WxLoginManager.notifyLoginError(0);
        WxAuthDispatcher.dispatchAuthError(0);
    }
}

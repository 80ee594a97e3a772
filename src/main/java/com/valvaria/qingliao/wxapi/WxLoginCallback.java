/*
 * Handles the token returned for a WeChat auth code. When the state equals the account-binding
 * marker, it sends an AccountBindRequest with the access token and openid, whose result
 * AccountSafeCallback reports, and closes the entry activity. Any other state finishes the
 * activity and reports success, with the token fields, to WxLoginManager and WxAuthDispatcher. A
 * failed token request finishes the activity and reports error code 0 to both.
 */
package com.valvaria.qingliao.wxapi;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.AccountBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.wxapi.GetWxCodeRequest;
import com.zenvidor.hongyan.android.wxapi.WxLoginManager;

class WxLoginCallback implements BaseRequest.ResponseListener<GetWxCodeRequest.WXAccessToken> {
    final WXEntryActivity activity;
    final String state;

    WxLoginCallback(WXEntryActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(GetWxCodeRequest.WXAccessToken token) {
        String openId = token.getOpenid();
        String accessToken = token.getAccess_token();
        String refreshToken = token.getRefresh_token();
        String expires = token.getExpires_in();
        String unionid = token.getUnionid();
        // The state tells an account binding apart from a login
        if ("hongyan_wx_bind_account".equals(this.state)) {
            // The bind path notifies neither WxLoginManager nor WxAuthDispatcher; its outcome
            // arrives only as the AccountSafeEvent.
            new AccountBindRequest(ApiUrls.apiUrl("useraccountbind"), "weixin", accessToken, openId, new AccountSafeCallback(this)).execute();
            this.activity.finish();
            return;
        }
        this.activity.finish();
        WxLoginManager.notifyLoginSuccess(this.state, openId, accessToken, refreshToken);
        WxAuthDispatcher.dispatchAuthSuccess(this.state, openId, expires, accessToken, refreshToken, unionid);
    }

    @Override
    public void onError2(RequestError error) {
        this.activity.finish();
        WxLoginManager.notifyLoginError(0);
        WxAuthDispatcher.dispatchAuthError(0);
    }
}

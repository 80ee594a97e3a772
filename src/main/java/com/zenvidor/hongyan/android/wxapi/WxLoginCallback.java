/*
 * Handles the result of exchanging a WeChat auth code. The state echoed back by WeChat selects the
 * branch: the account-binding state sends the new token and open id to the app's account-bind API,
 * and any other state reports the token data to WxLoginManager and WxAuthDispatcher. On success
 * and on error the entry activity is finished.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.AccountBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WxLoginCallback implements BaseRequest.ResponseListener<GetWxCodeRequest.WXAccessToken> {

    final WXEntryActivity activity;
    /**
     * State string from the SendAuth response; it selects between binding and login in onSuccess.
     */
    final String state;

    WxLoginCallback(WXEntryActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(GetWxCodeRequest.WXAccessToken wXAccessToken) {
        String openId = wXAccessToken.getOpenid();
        String accessToken = wXAccessToken.getAccess_token();
        String refreshToken = wXAccessToken.getRefresh_token();
        String expiresIn = wXAccessToken.getExpires_in();
        String unionId = wXAccessToken.getUnionid();

        // Only this exact state takes the binding path, and on that path WxLoginManager and
        // WxAuthDispatcher are not notified.
        if ("hongyan_wx_bind_account".equals(state)) {
            AccountBindRequest request = new AccountBindRequest(ApiUrls.apiUrl("useraccountbind"),
                    "weixin", accessToken, openId,
                    new AccountBindCallback(this));
            // The bind request is started and the activity finished straight away; its outcome
            // goes to AccountBindCallback.
            request.execute();
            activity.finish();
        } else {
            activity.finish();
            // The activity is finished before notifying; WxLoginManager posts its delivery to the
            // main thread, so listeners run later.
            WxLoginManager.notifyLoginSuccess(state, openId, accessToken, refreshToken);
            WxAuthDispatcher.dispatchAuthSuccess(state, openId, expiresIn,
                    accessToken, refreshToken, unionId);
        }
    }

    @Override
    public void onError2(RequestError error) {
        activity.finish();
        // The RequestError is not forwarded; both login listeners receive error code 0.
        WxLoginManager.notifyLoginError(0);
        WxAuthDispatcher.dispatchAuthError(0);
    }
}

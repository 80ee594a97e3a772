/*
 * Finishes a WeChat login after the profile request. The constructor builds a WxAccessResult from
 * the token data straight away; onSuccess copies the profile fields into it and reports success,
 * and onError2 reports the request's error message. Both paths deliver only while the helper's
 * soft-referenced callback is still reachable, then clear the reference so that callback is not
 * called again.
 */
package com.zenvidor.hongyan.android.thirdparty.wechat;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.wxapi.GetWxUserInfoRequest;

/**
 * 监听获取微信用户信息
 */
class WxUserInfoListener implements BaseRequest.ResponseListener<GetWxUserInfoRequest.WXUserInfo> {
    final             String  accessToken;
    final             String  expiresIn;
    final             String  refreshToken;
    final             String  openid;
    final             String  unionid;
    WxAccessResult            result;
    final WxAccessHelper helper;

    WxUserInfoListener(WxAccessHelper helper, String accessToken,
                       String expiresIn, String refreshToken, String openid,
                       String unionid) {
        this.helper = helper;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.openid = openid;
        this.unionid = unionid;
        // The result is built here so the token fields are already set when onSuccess adds the
        // profile data.
        result = WxAccessResult.obtain(accessToken, expiresIn, refreshToken,
                openid, unionid);
    }

    @Override
    public void onSuccess(GetWxUserInfoRequest.WXUserInfo response) {
        result.setNickname(response.getNickname());
        result.setCity(response.getCity());
        result.setCountry(response.getCountry());
        result.setHeadimgurl(response.getHeadimgurl());
        result.setPrivilege(response.getPrivilege());
        result.setSex(response.getSex());
        result.setProvince(response.getProvince());
        // The callback may already be gone, for example collected as a soft reference; in that
        // case the result is dropped.
        if (helper.callbackRef.get() != null) {
            helper.callbackRef.get().onSuccess(result);
            helper.callbackRef.clear();
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (helper.callbackRef.get() != null) {
            helper.callbackRef
                    .get()
                    .onFailure(error.getErrorMessage());
            helper.callbackRef.clear();
        }
    }

}

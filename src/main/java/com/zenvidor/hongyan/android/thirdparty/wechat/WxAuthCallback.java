package com.zenvidor.hongyan.android.thirdparty.wechat;

/**
 * 微信授权结果，由 WxAuthDispatcher 转交
 */
public interface WxAuthCallback {

    /**
     * All values arrive as strings; expiresIn is not parsed.
     */
    void onAuthSuccess(String nickname, String openId, String expiresIn, String token,
                       String refreshToken, String unionId);

    void onAuthError(int errCode);
}

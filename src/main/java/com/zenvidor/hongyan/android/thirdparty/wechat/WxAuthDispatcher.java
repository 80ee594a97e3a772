/*
 * Forwards WeChat authorization results to one registered WxAuthCallback held in a static field.
 * Results that arrive while no handler is set are dropped without notice.
 */
package com.zenvidor.hongyan.android.thirdparty.wechat;

public class WxAuthDispatcher {

    private static WxAuthCallback handler;

    public static void setHandler(WxAuthCallback handler) {
        WxAuthDispatcher.handler = handler;
    }

    public static void dispatchAuthSuccess(String nickname, String openId,
                                           String expiresIn, String token,
                                           String refreshToken, String
                                                   unionId) {
        // The handler is copied into a local first, so a setHandler call between the null check
        // and the call cannot cause a NullPointerException; the same applies in dispatchAuthError.
        WxAuthCallback current = handler;
        if (current != null) {
            current.onAuthSuccess(nickname, openId, expiresIn, token,
                    refreshToken, unionId);
        }
    }

    public static void dispatchAuthError(int errCode) {
        WxAuthCallback current = handler;
        if (current != null)
            current.onAuthError(errCode);

    }
}

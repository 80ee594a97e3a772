package com.zenvidor.hongyan.android.wxapi;

/**
 * Delivers a successful WeChat login to the waiting listener on the main thread, then clears it.
 */
final class DialogDismissListener implements Runnable {
    final String state;
    final String openId;
    final String accessToken;
    final String refreshToken;

    DialogDismissListener(String state, String openId, String accessToken, String refreshToken) {
        this.state = state;
        this.openId = openId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public void run() {
        // The callback may already be gone when this runs.
        if (WxLoginManager.callback != null) {
            WxLoginManager.callback.onSuccess(state, openId, accessToken, refreshToken);
        }
        // Cleared even without a callback, so one login result reaches at most one listener.
        WxLoginManager.clearCallback();
    }
}

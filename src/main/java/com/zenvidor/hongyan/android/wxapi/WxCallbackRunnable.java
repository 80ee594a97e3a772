/*
 * Posted to the main thread by WxLoginManager.notifyLoginError; it passes the error code to the
 * stored login listener and then clears it, so each registration gets at most one error.
 */
package com.zenvidor.hongyan.android.wxapi;

final class WxCallbackRunnable implements Runnable {
    final int errCode;

    WxCallbackRunnable(int errCode) {
        this.errCode = errCode;
    }

    @Override
    public void run() {
        // Checked again when the runnable runs, because the listener may have been cleared after
        // posting, for example by WXEntryActivity.onDestroy.
        if (WxLoginManager.callback != null) {
            WxLoginManager.callback.onError(errCode);
        }
        WxLoginManager.clearCallback();
    }
}

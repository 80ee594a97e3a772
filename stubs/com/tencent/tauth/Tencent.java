// Stand-in for QQ connect's Tencent entry point, written from the app's calls. It answers as a
// device without QQ where the user backs out: sign-in and share report onCancel (posted to the main
// thread), so no one is ever signed in; a QQ activity result also reports onCancel.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        postCancel(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        postCancel(listener);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        // 11101 sign-in, 10102 QQ connect, 10103 / 10104 share
        if (requestCode != 11101 && (requestCode < 10102 || requestCode > 10104)) {
            return false;
        }
        // resultCode and data are never read, so even a successful QQ reply reports onCancel,
        // unlike the SDK.
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    private static void postCancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new CancelRunnable(listener));
    }

    private static class CancelRunnable implements Runnable {
        private final IUiListener listener;

        CancelRunnable(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onCancel();
        }
    }
}

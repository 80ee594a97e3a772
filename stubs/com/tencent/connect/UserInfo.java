// Stand-in for QQ connect's UserInfo (profile of the signed-in QQ user), written from the app's
// calls. With no QQ service to ask, every request reports an error on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new ErrorRunnable(listener));
    }

    private static class ErrorRunnable implements Runnable {
        private final IUiListener listener;

        ErrorRunnable(IUiListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onError(new UiError(-1, "QQ is not available", null));
        }
    }
}

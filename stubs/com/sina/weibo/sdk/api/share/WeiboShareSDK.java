// Stand-in for the Weibo SDK's WeiboShareSDK, written from the app's calls. The API it makes
// answers as a device without Weibo where the user backs out of the web sign-in: not installed,
// requests refused, the sign-in listener gets onCancel (on the main thread), no share reply.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NotInstalledApi();
    }

    private static class NotInstalledApi implements IWeiboShareAPI {
        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                                   AuthInfo authInfo, String token, WeiboAuthListener listener) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(new CancelRunnable(listener));
            }
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
            return false;
        }
    }

    private static class CancelRunnable implements Runnable {
        private final WeiboAuthListener listener;

        CancelRunnable(WeiboAuthListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onCancel();
        }
    }
}

package com.zenvidor.hongyan.android.toast;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvidor.hongyan.android.application.sfApplication;

/**
 * 可在任意线程调用的长提示：非主线程时在带 Looper 的新线程上显示
 */
public class ToastHelper {

    private static final ToastHelper instance = new ToastHelper();

    public static void showToast(String message) {
        Context context = sfApplication.getAppContext();
        // A missing application context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Toast needs a thread with a Looper. A background caller may have none, so the toast is
        // handed to ToastShowTask on a new thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            new Thread(new ToastShowTask(instance, context, message)).start();
        }
    }
}

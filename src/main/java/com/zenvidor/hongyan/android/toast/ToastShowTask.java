package com.zenvidor.hongyan.android.toast;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast展示任务
 */
class ToastShowTask implements Runnable {
    final ToastHelper toastHelper;
    final Context context;
    final String message;

    ToastShowTask(ToastHelper toastHelper, Context context, String message) {
        this.toastHelper = toastHelper;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            Looper.prepare();
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
            Looper.loop();
        } catch (Exception ignored) {
        }

    }
}

package com.zenvidor.hongyan.android.toast;

import android.content.Context;
import android.os.Handler;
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
            // LENGTH_LONG shows 3.5 s; the looper ends a second later, once the toast's hide has come
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Looper.myLooper().quit();
                }
            }, 4500);
            Looper.loop();
        } catch (Exception ignored) {
        }

    }
}

/*
 * Shows short toasts through one application Context held in a static field. init must be called
 * before any show method, since each one uses that Context.
 */
package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvidor.hongyan.android.utils.callback.RequestError;

public class ToastUtils {
    private static Context appContext;

    public static void init(Context appContext) {
        ToastUtils.appContext = appContext;
    }

    public static void showBottomToastRes(int tipResId) {
        showBottomToast(appContext.getString(tipResId));
    }

    public static void showToastRes(int tipResId) {
        Toast.makeText(appContext, tipResId, Toast.LENGTH_SHORT).show();
    }

    public static void showBottomToast(String tip) {
        Toast toast = Toast.makeText(appContext, tip, Toast.LENGTH_SHORT);
        // Bottom toasts are centered horizontally and lifted 150 dp from the bottom edge,
        // converted to pixels for the current screen density.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, DensityUtils.dpToPx(150.0F));
        toast.show();
    }

    public static void showToast(String tip) {
        Toast.makeText(appContext, tip, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageToast(RequestError error){
        // Nothing is shown when the message is null or empty; error itself must not be null.
        if (!TextUtils.isEmpty(error.getMessage())){
            showToast(error.getMessage());
        }
    }
}

package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.provider.Settings;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils2.isNetworkAvailable(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Gives an empty string, never null.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        // context isn't read; the version comes from the application context and is "" when it
        // can't be read.
        return ToastUtils2.getVersionName();
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionCode() {
        // "0" when the package info can't be read.
        return String.valueOf(ToastUtils2.getVersionCode());
    }
}

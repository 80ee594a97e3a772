package com.zenvidor.hongyan.android.utils;

import android.content.Context;

public class NetworkStateUtils {

    public static boolean isNetworkAvailable(Context context) {
        // Same as NetworkUtils2.isNetworkAvailable.
        return NetworkUtils2.isNetworkAvailable(context);
    }
}

/*
 * Answers whether the device currently has a usable network, using the system connectivity service
 * through the application context; HttpTask.connect consults it before opening a connection.
 */
package com.zenvidor.hongyan.android.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvidor.hongyan.android.application.sfApplication;

/**
 * 网络检测
 */
public class NetworkChecker {
    private static NetworkChecker instance;

    public static NetworkChecker getInstance() {
        if (instance == null) {
            instance = new NetworkChecker();
        }
        return instance;
    }

    /**
     * With no active network the result is false; otherwise it is the active network's isAvailable
     * flag.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        Context context = sfApplication.getAppContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isAvailable = networkInfo.isAvailable();
        }
        return isAvailable;
    }
}

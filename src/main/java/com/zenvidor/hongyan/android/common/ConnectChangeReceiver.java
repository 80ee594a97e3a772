/*
 * Maps connectivity to an int code: 0 for none, 1 for wifi, 2 for mobile and 3 for any other
 * connected network. On each connectivity broadcast it posts a NetworkState event with the
 * previous and new codes through sfApplication. The static lastNetworkType is shared by every
 * receiver instance. updateNetworkType can seed it from the active network, and onReceive
 * overwrites it after each event.
 */
package com.zenvidor.hongyan.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.zenvidor.hongyan.android.application.sfApplication;

public class ConnectChangeReceiver extends BroadcastReceiver {
    /**
     * Starts at 0 (no network) until updateNetworkType or onReceive sets it.
     */
    private static int lastNetworkType = 0;

    /**
     * Reads the active network at the moment of the call and writes only the static field. It
     * posts no event.
     */
    public static void updateNetworkType(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                lastNetworkType = 2; // 手机网络
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                lastNetworkType = 1; // wifi
            } else {
                lastNetworkType = 3; // 其他网络连接
            }
        } else {
            lastNetworkType = 0; // 无网络连接
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored, and the stored type is left as it was.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The default of 3 stays in place for connected networks that are neither mobile nor wifi.
        int type = 3;

        Bundle extras = intent.getExtras();
        // The NetworkInfo from the broadcast extra is preferred over the active network. For
        // example, an extra saying wifi is not CONNECTED gives type 0 even if mobile data is
        // active. The active network is used only when the extra is absent.
        if (extras != null && intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO) != null) {
            NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (!info.getState().equals(NetworkInfo.State.CONNECTED)) {
                type = 0; // 无网络连接
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = 2; // 手机网络
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = 1; // wifi
            }
        } else {
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = 2; // 手机网络
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = 1; // wifi
                }
            } else {
                type = 0; // 无网络连接
            }
        }

        // The event is posted before the field is updated, so it carries the old value as
        // previous. For example, a drop from wifi to nothing posts (1, 0).
        sfApplication.postEvent(new NetworkState(lastNetworkType, type));
        lastNetworkType = type;
    }

    /**
     * Immutable pair of previous and current codes. Only the connected test on the current code is
     * exposed.
     */
    public static class NetworkState {
        private int currentState;
        private int previousState;

        public NetworkState(int previous, int current) {
            this.currentState = current;
            this.previousState = previous;
        }

        public boolean isConnected() {
            // Any nonzero code counts as connected, including 3 for other network types.
            return this.currentState != 0;
        }
    }

}

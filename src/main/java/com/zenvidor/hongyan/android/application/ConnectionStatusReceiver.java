/*
 * Listens for Rong IM connection status changes and republishes each status as an app event. Each
 * status is wrapped in a Message and sent to a ConnectionStatusHandler, which posts it through
 * sfApplication.postEvent. The status is also logged after it is queued.
 */
package com.zenvidor.hongyan.android.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.log.AppLogger;

import io.rong.imlib.RongIMClient;

public class ConnectionStatusReceiver implements RongIMClient.ConnectionStatusListener {
    private static final String TAG = "b";
    private Context context;
    /**
     * The handler is built with the no-argument Handler constructor, so it binds to the Looper of
     * the thread that constructs this receiver. That thread must have a Looper, or construction
     * throws.
     */
    private Handler handler = new ConnectionStatusHandler(this);

    public ConnectionStatusReceiver(Context context) {
        // Keeps the application context instead of the one passed in, so an Activity given here is
        // not held.
        this.context = context.getApplicationContext();
    }

    // Forwards connection status changes to the main thread as events.
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        Message message = new Message();
        message.obj = connectionStatus;
        this.handler.sendMessage(message);
        AppLogger.debug(TAG, "======connectionStatus========" + connectionStatus);
    }
}

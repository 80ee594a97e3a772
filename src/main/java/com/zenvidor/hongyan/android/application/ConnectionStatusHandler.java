/*
 * Handler that takes each message's obj, a connection status sent by ConnectionStatusReceiver, and
 * posts it through sfApplication.postEvent on the Looper thread it is bound to.
 */
package com.zenvidor.hongyan.android.application;

import android.os.Handler;
import android.os.Message;

class ConnectionStatusHandler extends Handler {
    final ConnectionStatusReceiver receiver;

    ConnectionStatusHandler(ConnectionStatusReceiver connectionStatusReceiver) {
        this.receiver = connectionStatusReceiver;
    }

    @Override
    public void handleMessage(Message message) {
        sfApplication.postEvent(message.obj);
    }
}

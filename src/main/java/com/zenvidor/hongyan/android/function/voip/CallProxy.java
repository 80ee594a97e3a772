/*
 * Single shared relay for call events: each CallEventListener callback is passed unchanged to the
 * one listener last given to setCallListener. Setting a new listener replaces the old one. Events
 * that arrive while the listener is null are dropped, and onCallDisconnected still logs in that
 * case.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.log.AppLogger;

/**
 * 通话事件代理（单例），把回调转发给当前设置的监听器
 */

public class CallProxy implements CallEventListener {

    private static CallProxy sInstance;

    private CallEventListener listener;

    private CallProxy() {

    }

    /**
     * Synchronized so that threads racing on the first call still get a single instance. The
     * instance is created lazily on first use and is never released.
     */
    public static synchronized CallProxy getInstance() {
        if (sInstance == null) {
            sInstance = new CallProxy();
        }
        return sInstance;
    }

    /**
     * Accepts null, which detaches the current receiver; only one listener is held at a time, so a
     * second caller silently takes over from the first.
     */
    public void setCallListener(CallEventListener listener) {
        AppLogger.debug(CallProxy.class.getSimpleName(), "setCallListener listener = " + listener);
        this.listener = listener;
    }

    @Override
    public void onChannelJoined(String channelName) {
        if (listener != null) {
            listener.onChannelJoined(channelName);
        }
    }

    @Override
    public void onCallStateChanged(int status) {
        if (listener != null) {
            listener.onCallStateChanged(status);
        }
    }

    @Override
    public void onCallDisconnected(CallEndReason reason) {
        AppLogger.debug(CallProxy.class.getSimpleName(), "CallProxy onCallDisconnected mCallListener = " + listener);
        if (listener != null) {
            listener.onCallDisconnected(reason);
        }
    }

    @Override
    public void onCallEvent(int code, CallType callType) {
        if (listener != null) {
            listener.onCallEvent(code, callType);
        }
    }

    @Override
    public void onCallConnected() {
        if (listener != null) {
            listener.onCallConnected();
        }
    }
}

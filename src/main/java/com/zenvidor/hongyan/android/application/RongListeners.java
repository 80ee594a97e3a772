/*
 * Holds static Rong IM callbacks in two groups: slots that other code fills through the setters,
 * and default instances that the getDefault methods create lazily and cache. Each default getter
 * builds its object on the first call and returns that same object afterwards, so repeated
 * registration reuses one instance. Only the send-message slot has a public getter; code in the
 * same package reads the other slots directly.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongListeners {
    /**
     * These stay null until their setter runs. Each setter overwrites the previous value, and
     * passing null clears it.
     */
    static RongIMClient.ConnectCallback connectCallback;
    static RongIM.OnReceiveUnreadCountChangedListener unreadCountListener;
    static RongIM.UserInfoProvider userInfoProvider;
    static RongIMClient.ResultCallback<Boolean> resultCallback;
    static RongIM.OnSendMessageListener sendMessageListener;
    /**
     * These cached defaults are assigned only by their matching getter, the first time it finds
     * the field null.
     */
    private static RongIMClient.ConnectCallback defaultConnectCallback;
    private static RongIM.OnReceiveUnreadCountChangedListener defaultUnreadCountListener;
    private static RongIM.UserInfoProvider defaultUserInfoProvider;
    private static RongIMClient.ResultCallback<Boolean> defaultResultCallback;
    private static RongIM.OnSendMessageListener defaultSendMessageListener;

    public static RongIMClient.ConnectCallback getDefaultConnectCallback() {
        if (defaultConnectCallback == null) {
            defaultConnectCallback = new ConnectCallbackForwarder();
        }
        return defaultConnectCallback;
    }

    public static RongIM.OnReceiveUnreadCountChangedListener getDefaultUnreadCountListener() {
        if (defaultUnreadCountListener == null) {
            defaultUnreadCountListener = new UnreadCountForwarder();
        }
        return defaultUnreadCountListener;
    }

    public static RongIMClient.ResultCallback<Boolean> getDefaultResultCallback() {
        if (defaultResultCallback == null) {
            defaultResultCallback = new BooleanCallbackForwarder();
        }
        return defaultResultCallback;
    }

    public static RongIM.UserInfoProvider getDefaultUserInfoProvider() {
        if (defaultUserInfoProvider == null) {
            defaultUserInfoProvider = new UserInfoForwarder();
        }
        return defaultUserInfoProvider;
    }

    /**
     * The first call creates a SendMessageForwarder and later calls return the cached one, which
     * is separate from the slot filled by setSendMessageListener.
     */
    public static RongIM.OnSendMessageListener getDefaultSendMessageListener() {
        if (defaultSendMessageListener == null) {
            defaultSendMessageListener = new SendMessageForwarder();
        }
        return defaultSendMessageListener;
    }

    /**
     * Returns the value last passed to setSendMessageListener, or null if none was set; it never
     * falls back to the default listener.
     */
    public static RongIM.OnSendMessageListener getSendMessageListener() {
        return sendMessageListener;
    }

    public static void setResultCallback(RongIMClient.ResultCallback<Boolean> resultCallback) {
        RongListeners.resultCallback = resultCallback;
    }

    public static void setConnectCallback(RongIMClient.ConnectCallback connectCallback) {
        RongListeners.connectCallback = connectCallback;
    }

    public static void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener unreadCountListener) {
        RongListeners.unreadCountListener = unreadCountListener;
    }

    public static void setUserInfoProvider(RongIM.UserInfoProvider userInfoProvider) {
        RongListeners.userInfoProvider = userInfoProvider;
    }

    public static void setSendMessageListener(RongIM.OnSendMessageListener sendMessageListener) {
        RongListeners.sendMessageListener = sendMessageListener;
    }
}

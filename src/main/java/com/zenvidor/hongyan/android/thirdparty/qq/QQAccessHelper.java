/*
 * Starts a QQ login through the Tencent SDK and hands the outcome to an AuthCallback. onAttached
 * must run before login, because it creates the Tencent instance that login and the listeners use.
 * Each login builds a QQLoginListener, keeps it in a static field reachable through
 * getCurrentListener, and passes it to the SDK. The listeners clear that field when the flow
 * finishes.
 */
package com.zenvidor.hongyan.android.thirdparty.qq;

import android.app.Activity;
import android.content.Context;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ 登录
 */
public class QQAccessHelper extends AuthPlatform<QQAccessResult> {

    /**
     * qq 授权登录后的回调接口
     */
    private static IUiListener
            currentListener;

    public static IUiListener getCurrentListener() {
        return currentListener;
    }

    final void clearCurrentListener() {
        currentListener = null;
    }

    Tencent tencent;

    @Override
    public void onAttached() {
        tencent = Tencent.createInstance(ThirdPartyKeys.qqAppId,
                application);
    }

    /**
     * The context must be an Activity, since it is cast before the login starts.
     */
    public void login(Context context, AuthCallback<QQAccessResult> listener) {
        startLogin((Activity) context, listener);
    }

    /**
     * 开始登录
     */
    private void startLogin(Activity activity, AuthCallback<QQAccessResult> listener) {
        // Each call replaces the stored listener, so only the most recent login's listener can be
        // retrieved.
        currentListener = new QQLoginListener(this, listener,
                activity);
        tencent.login(activity, "all", currentListener);
    }

    @Override
    public String getPlatformName() {
        return "qq_access";
    }
}

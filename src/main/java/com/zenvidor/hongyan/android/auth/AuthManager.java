/*
 * Keeps one process-wide registry of login platforms and routes WeChat and QQ login calls to them.
 * init must run before getInstance, or getInstance returns null. Each platform is first
 * initialised with the stored Application and then stored under the name it reports. The login
 * methods look a platform up by a fixed name and hand the caller's Context and callback straight
 * to it.
 */
package com.zenvidor.hongyan.android.auth;

import android.app.Application;
import android.content.Context;

import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.auth.platform.AuthPlatform.AuthCallback;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessHelper;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessHelper;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of third-party login platforms, keyed by platform name.
 */
public class AuthManager {

    /**
     * Set only by init, so it stays null until init is called and is replaced by a new, empty
     * registry on each later init.
     */
    private static AuthManager instance;
    private Application application;
    private Map<String, AuthPlatform> platforms;

    private AuthManager(Application application) {
        this.application = application;
        this.platforms = new HashMap<>();
    }

    public static void init(Application application) {
        instance = new AuthManager(application);
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public void register(AuthPlatform platform) {
        // The platform is initialised before it becomes findable, so a login call can never reach
        // a platform that has no Application yet.
        platform.init(application);
        // A second platform reporting the same name replaces the first one.
        platforms.put(platform.getPlatformName(), platform);
    }

    public void loginWeChat(Context from, AuthCallback<WxAccessResult> callback) {
        // Whatever is registered under "WeChat" must be a WxAccessHelper for the cast below to
        // succeed.
        AuthPlatform platform = findPlatform("WeChat");
        if (platform != null) {
            WxAccessHelper helper = (WxAccessHelper) platform;
            helper.login(from, callback);
        } else {
            // With nothing registered the callback is never invoked, so the caller gets neither
            // success nor failure.
            AppLogger.log("no wechat registered");
        }
    }

    public void loginQQ(Context from, AuthCallback<QQAccessResult> callback) {
        // The platform registered under "qq_access" must be a QQAccessHelper for the cast below to
        // succeed.
        AuthPlatform platform = findPlatform("qq_access");
        if (platform != null) {
            QQAccessHelper helper = (QQAccessHelper) platform;
            helper.login(from, callback);
        } else {
            AppLogger.log("no qq registered");
        }
    }

    /**
     * Returns null for any name that was never registered.
     */
    private AuthPlatform findPlatform(String name) {
        if (platforms.containsKey(name)) {
            return platforms.get(name);
        }

        return null;
    }
}

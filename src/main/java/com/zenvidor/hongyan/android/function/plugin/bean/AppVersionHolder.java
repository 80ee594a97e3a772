package com.zenvidor.hongyan.android.function.plugin.bean;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;

/**
 * Keeps the last app version answer, so a later update needs no new request.
 */
public class AppVersionHolder {

    /**
     * This is static, so it lasts as long as the process. It is null until the first set, and each
     * set replaces it.
     */
    private static AppVersionBean appVersion;

    public static AppVersionBean getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(AppVersionBean version) {
        appVersion = version;
    }
}

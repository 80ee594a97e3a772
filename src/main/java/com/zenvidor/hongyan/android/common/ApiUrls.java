package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.function.account.AccountManager;

public class ApiUrls {

    // the system properties hongyan.api.host and hongyan.web.host point the app at another backend
    private static String apiHost = System.getProperty("hongyan.api.host", "http://api.service.example/");
    private static String beautyHost = apiHost + "beauty/";
    private static String webHost = System.getProperty("hongyan.web.host", "http://m.webapp.example/");

    private static String fallbackHost = apiHost;

    public static String beautyUrl(String uri) {
        return beautyHost + uri;
    }

    public static String apiUrl(String uri) {
        return apiHost + uri;
    }

    public static String webUrl(String uri) {
        return webHost + uri;
    }

    public static String fallbackUrl(String uri) {
        return fallbackHost + uri;
    }

    /**
     * 根据账号角色拼接url
     */
    public static String buildUrl(String uri) {
        if (AccountManager.getInstance().isNormalRole()) {
            return ApiUrls.apiUrl(uri);
        } else {
            return ApiUrls.beautyUrl(uri);
        }
    }

    public static String withImageSize(String url, int w, int h) {
        return url + "?imageView/2/1/w/" + w + "/h/" + h;
    }

    public static final String userGoldUrl = apiHost + "usergold";

}

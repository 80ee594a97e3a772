/*
 * Builds absolute request URLs by putting a host, read from system properties with built-in
 * defaults, in front of a path. buildUrl chooses the plain API prefix or the "beauty/" prefix from
 * the current account's role. withImageSize appends image-resize parameters to a finished URL.
 */
package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.function.account.AccountManager;

public class ApiUrls {

    // the system properties hongyan.api.host and hongyan.web.host point the app at another backend;
    // they are read at each call
    private static String apiHost() {
        return System.getProperty("hongyan.api.host", "http://api.service.example/");
    }

    public static String beautyUrl(String uri) {
        return apiHost() + "beauty/" + uri;
    }

    public static String apiUrl(String uri) {
        return apiHost() + uri;
    }

    public static String webUrl(String uri) {
        return System.getProperty("hongyan.web.host", "http://m.webapp.example/") + uri;
    }

    public static String fallbackUrl(String uri) {
        return apiHost() + uri;
    }

    /**
     * 根据账号角色拼接url
     */
    public static String buildUrl(String uri) {
        // A normal-role account gets the path directly under the API host; any other role gets it
        // under "beauty/", so "usergold" becomes host + "beauty/usergold".
        if (AccountManager.getInstance().isNormalRole()) {
            return ApiUrls.apiUrl(uri);
        } else {
            return ApiUrls.beautyUrl(uri);
        }
    }

    public static String withImageSize(String url, int w, int h) {
        // Appends the sizes as a query string, so url must not already carry one:
        // withImageSize("a.jpg", 100, 200) gives "a.jpg?imageView/2/1/w/100/h/200".
        return url + "?imageView/2/1/w/" + w + "/h/" + h;
    }

    /**
     * Unlike the methods above, this is computed once when the class loads, so setting
     * hongyan.api.host afterwards does not change it.
     */
    public static final String userGoldUrl = apiHost() + "usergold";

}

package com.zenvidor.hongyan.android.utils.callback;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基于 Volley 的请求入口；发往本应用服务器的请求带上公共参数，请求以 url 为 tag 以便取消
 */
public class HttpRequester {

    private static final String THIRD_PARTY_HOST = "api.weixin.qq.com";

    private static Map<String, String> withCommonParams(String url, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (url != null && !url.contains(THIRD_PARTY_HOST)) {
            NetworkUtils2.addCommonParams(all, AccountManager.getInstance().getAccountInfo().getTokens());
            // the request's own values win over the common ones (a profile's uid is not the signed-in uid)
            if (params != null) {
                all.putAll(params);
            }
        }
        all.values().removeAll(Collections.singleton(null));
        return all;
    }

    private static void add(String url, Request<?> request) {
        request.setTag(url);
        sfApplication.getRequestQueue().add(request);
    }

    public static void getString(String url, Map<String, String> params,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener) {
        String fullUrl = NetworkUtils2.appendParams(url, withCommonParams(url, params));
        add(url, new FormStringRequest(Request.Method.GET, fullUrl, null, listener, errorListener));
    }

    public static void postString(String url, Map<String, String> params,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        add(url, new FormStringRequest(Request.Method.POST, url, withCommonParams(url, params), listener, errorListener));
    }

    public static void postStringWithPolicy(String url, Map<String, String> params,
                                            Response.Listener<String> listener, Response.ErrorListener errorListener,
                                            int timeout, int retry) {
        Request<String> request = new FormStringRequest(Request.Method.POST, url, withCommonParams(url, params),
                listener, errorListener);
        request.setRetryPolicy(new LimitedRetryPolicy(timeout, retry, 1f));
        add(url, request);
    }

    public static void getJsonWithParams(String url, Map<String, String> params,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String fullUrl = NetworkUtils2.appendParams(url, withCommonParams(url, params));
        add(url, new FormJsonRequest(Request.Method.GET, fullUrl, null, listener, errorListener));
    }

    public static void postJson(String url, Map<String, String> params,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestParams body = new RequestParams();
        for (Map.Entry<String, String> entry : withCommonParams(url, params).entrySet()) {
            body.put(entry.getKey(), entry.getValue());
        }
        add(url, new FormJsonRequest(Request.Method.POST, url, body, listener, errorListener));
    }

    public static void requestJson(String url, RequestParams params,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        RequestParams body = params != null ? params : new RequestParams();
        for (Map.Entry<String, String> entry : withCommonParams(url, body.getFields()).entrySet()) {
            body.put(entry.getKey(), entry.getValue());
        }
        add(url, new FormJsonRequest(Request.Method.POST, url, body, listener, errorListener));
    }
}

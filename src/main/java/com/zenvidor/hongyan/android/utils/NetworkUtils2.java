/*
 * Builds and interprets the app's HTTP request data: it checks connectivity, appends URL-encoded
 * query parameters, turns a JSON response into a RequestError, and fills a parameter map with
 * device, location and account fields. addCommonParams must run on a map before the map is sent,
 * because it ends by signing a subset of the entries it has just written. appendParams can then
 * turn that map into a query string. parseResponse reads a response's "msg" member and may mark
 * the account as logged out.
 */
package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils2 {

    /**
     * Returns true only when a context is given, the connectivity service exists and the active
     * network reports connected. Every other case yields false, including a NoSuchFieldError
     * during the lookup.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    return (info != null && info.isConnected());
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /***
     * 为url添加参数
     */

    public static String appendParams(String url, Map<String, String> params) {
        // With a null url, a null map or an empty map, the url is returned unchanged.
        if (url != null && params != null && !params.isEmpty()) {
            StringBuilder param = new StringBuilder();
            // Picks the separator: "/list" becomes "/list?", "/list?a=1" becomes "/list?a=1&", and
            // "/list?" is left alone.
            if (!url.contains("?")) {
                url += "?";
            } else if (!url.endsWith("?")) {
                url += "&";
            }

            try {
                for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    // Entries with a null key or a null value are skipped. Keys and values are
                    // encoded as UTF-8, so a space becomes "+".
                    if (key != null && params.get(key) != null) {
                        param.append(URLEncoder.encode(key, "utf-8"));
                        param.append("=");
                        param.append(URLEncoder.encode(params.get(key), "utf-8"));
                        param.append("&");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Drops the trailing "&" left after the last pair, so "k=v&" becomes "k=v". If every
            // entry was skipped, the url keeps only the separator added above.
            if (param.lastIndexOf("&") == param.length() - 1 && param.length() - 1 > 0) {
                param.deleteCharAt(param.length() - 1);
            }

            url = url + param.toString();
        }

        return url;
    }

    /**
     * Expects a non-null object with a "msg" member. A missing member or a malformed nested object
     * throws JSONException, which is caught below.
     */
    public static RequestError parseResponse(JSONObject jsonObject) {
        RequestError requestError = new RequestError();
        try {
            String msg = jsonObject.getString("msg");
            // getString returns a nested object as its JSON text, so a leading brace means "msg"
            // holds an object rather than plain text.
            if (msg.startsWith("{")) {
                JSONObject jo = jsonObject.getJSONObject("msg");
                // Without an "error" member, each key of the msg object that parses as an int
                // becomes an error code, with its value as the message. For example, {"3":"bad
                // name"} adds code 3.
                if (jo.isNull("error")) {
                    Iterator it = jo.keys();
                    String key = null;
                    String value = null;

                    while (it.hasNext()) {
                        key = String.valueOf(it.next());
                        value = jo.getString(key);
                        try {
                            int keyId = Integer.parseInt(key);
                            requestError.addError(keyId, value);
                        } catch (NumberFormatException e) {
                            // keys that are not numeric are skipped
                        }
                    }
                } else {
                    // Otherwise the numeric keys of msg.error are read the same way, and
                    // non-numeric keys are likewise ignored.
                    jo = jo.getJSONObject("error");
                    Iterator it = jo.keys();
                    String k = null;
                    String v = null;

                    while (it.hasNext()) {
                        k = String.valueOf(it.next());
                        v = jo.getString(k);
                        try {
                            int keyId = Integer.parseInt(k);
                            requestError.addError(keyId, v);
                        } catch (NumberFormatException e) {

                        }
                    }
                }
            } else {
                // optInt gives 0 when "status" is missing, so a plain "nologin" message without a
                // status also clears the logged-in flag.
                if (jsonObject.optInt("status") == 0 &&
                        msg.equals("nologin")) {
                    AccountManager.getInstance().setLoggedIn(false);
                }

                // A plain-text message becomes one error whose code is the status value.
                requestError.addError(jsonObject.optInt("status"), msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Discards anything added before the failure, so the result holds only the single
            // fallback error with code -4.
            requestError = new RequestError();
            requestError.addError(-4,
                    RequestError.DEFAULT_MESSAGE);
        }
        return requestError;
    }

    /**
     * Writes the shared request fields into params, overwriting keys with the same names. The uid
     * lookup assumes the account manager returns a non-null account info.
     */
    public static void addCommonParams(Map<String, String> params, String tokens) {
        AMapLocation info = LocationHelper.getInstance(sfApplication.getAppContext()).getLocation();
        double latitude = 0;
        double longitude = 0;

        // Without a known location both coordinates stay 0, so "log" and "lat" are sent as "0.0".
        if (info != null) {
            latitude = info.getLatitude();
            longitude = info.getLongitude();
        }

        params.put("tokens", tokens);
        params.put("device",
                "2");
        params.put("version",
                ToastUtils2.getVersionName());
        params.put("platform",
                ChannelUtils.getChannelName());
        params.put("log", longitude + "");
        params.put("lat", latitude + "");
        params.put("imei",
                ImeiUtils.getVirtualImei(sfApplication.getAppContext()));
        float[] sizes = ToastUtils2.getScreenSize();
        params.put("", sizes[0] + "");
        params.put("", sizes[1] + "");
        params.put("devicesys", Build.VERSION.RELEASE);
        params.put("devicemodel", Build.MODEL);
        params.put("versioncode", ToastUtils2.getVersionCode() + "");
        params.put("uid",
                AccountManager.getInstance().getAccountInfo().getUid());
        params.put("prid", String.valueOf(ToastUtils2.getMetaDataInt("PRODUCT_ID")));
        // androidId and oaid are added only when non-empty. signParams applies the same test, so
        // the signature covers exactly the optional fields that are present.
        if (!TextUtils.isEmpty(NetworkUtils.getAndroidId(sfApplication.getAppContext()))) {
            params.put("androidId", NetworkUtils.getAndroidId(sfApplication.getAppContext()));
        }

        if (!TextUtils.isEmpty(sfApplication.getInstance().appConfig.getString("android_oaid_value", ""))) {
            params.put("oaid", sfApplication.getInstance().appConfig.getString("android_oaid_value", ""));
        }

        // The signature must be computed after every other field is in place; moving this line up
        // would sign stale or missing values.
        params.put("sign", signParams(params));
    }

    /**
     * Copies only the identity fields into a new map and returns CryptoUtils.sign of it. These are
     * imei, platform, prid, tokens, versioncode and uid, plus androidId and oaid when present.
     * Location, screen and device fields are not signed.
     */
    private static String signParams(Map<String, String> params) {
        Map<String, String> signParams = new HashMap<>();
        signParams.put("imei", params.get("imei"));
        signParams.put("platform",
                params.get("platform"));
        signParams.put("prid", params.get("prid"));
        signParams.put("tokens", params.get("tokens"));
        signParams.put("versioncode",
                params.get("versioncode"));
        signParams.put("uid", params.get("uid"));
        if (!TextUtils.isEmpty(params.get("androidId"))) {
            signParams.put("androidId", params.get("androidId"));
        }
        if (!TextUtils.isEmpty(params.get("oaid"))) {
            signParams.put("oaid", params.get("oaid"));
        }
        return CryptoUtils.sign(signParams);
    }
}

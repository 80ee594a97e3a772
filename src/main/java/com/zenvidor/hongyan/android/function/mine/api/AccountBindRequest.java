/*
 * Sends an account-binding call to a caller-given URL and hands the JSON reply back unchanged
 * through the processJson hook. Each constructor stores credentials and calls generateToken;
 * buildParams then puts type plus the credentials that loginType selects into the parameter map.
 * The first constructor takes loginType from the caller and fills mobile, token4 and password,
 * while the second fixes loginType at 3 and fills accessToken and openId.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import android.util.Log;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBindRequest extends BaseRequest {
    private String type;
    /**
     * Defaults to 1, but both constructors overwrite it: the first with the caller's value, the
     * second with 3.
     */
    private int loginType = 1;
    private String mobile;
    private String token4;

    private String accessToken;
    private String openId;
    private String password;
    private String uid;

    public AccountBindRequest(String url, String type, String mobile, String token4, String password, int loginType,
                              ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.type = type;
        this.mobile = mobile;
        this.token4 = token4;
        this.loginType = loginType;
        this.password = password;
        generateToken();

        Log.e("dev", "mobile:" + mobile);
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // processJson's return value is discarded, so an override can only inspect or alter the
        // response object; that same object is what comes back.
        processJson(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // Each case adds its own credential keys next to type, and a loginType outside 1 to 4
        // sends type alone; case 1 encrypts the stored plain password with CryptoUtils only now,
        // while the map is built.
        switch (loginType) {
            case 1:
                params.put("mobile", mobile);
                params.put("token", token4);
                params.put("pwd", CryptoUtils.encrypt(password));
                break;
            case 2:
                params.put("access_token", accessToken);
                break;
            case 3:
                params.put("access_token", accessToken);
                params.put("openid", openId);
                break;
            case 4:
                params.put("access_token", accessToken);
                params.put("uid", uid);
        }
        return params;
    }

    public AccountBindRequest(String url, String type, String accessToken, String openId, ResponseListener<JSONObject>
            listener) {
        super(url, listener);
        this.type = type;
        this.accessToken = accessToken;
        this.openId = openId;
        this.loginType = 3;
        generateToken();
        Log.e("dev", "AccountBindDataRequest: type:" + type + "openid:" + openId);
    }

    public JSONObject processJson(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}

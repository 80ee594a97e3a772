/*
 * Sends a mobile number, an encrypted password and a token to a caller-given URL, and hands the
 * reply JSON back unchanged. It does not convert the response into any typed result.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckTokenRequest extends BaseRequest {

    private String mobile;
    private String password;
    /**
     * Sent to the server under the plain key token.
     */
    private String token2;

    public CheckTokenRequest(String url, String mobile, String password, String token2, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.mobile = mobile;
        this.password = password;
        this.token2 = token2;
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // checkResponse currently returns its input and throws nothing, so parseResponse always
        // passes the JSON object through as is.
        this.checkResponse(json);
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The password goes through CryptoUtils.encrypt before it is put in the map; the mobile
        // number is sent as given.
        params.put("password", CryptoUtils.encrypt(password));
        params.put("token", token2);
        return params;
    }

    @Override
    public void get2() {
        // Only delegates to BaseRequest.get2 without changing its behaviour.
        super.get2();
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

}

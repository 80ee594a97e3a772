/*
 * Sets a new password for a mobile number using a reset token and returns the raw reply JSON. A
 * static helper chooses between two base URLs.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordRequest extends BaseRequest {

    private String mobile;
    private String newPassword;
    private String token3;

    /**
     * The token comes before newPassword in the argument list; swapping them would send the
     * password as the token.
     */
    public ResetPasswordRequest(String url, String mobile, String token3, String newPassword, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.mobile = mobile;
        this.token3 = token3;
        this.newPassword = newPassword;
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        this.checkResponse(json);
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The token is sent under the key token, unencrypted.
        params.put("token", token3);
        // Only the new password goes through CryptoUtils.encrypt.
        params.put("newpassword", CryptoUtils.encrypt(newPassword));
        return params;
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

    /**
     * true gives the apiUrl form of resetpwd, false the beautyUrl form.
     */
    public static String getUrl(boolean useApi) {
        return useApi ? ApiUrls.apiUrl("resetpwd") : ApiUrls.beautyUrl("resetpwd");
    }

}

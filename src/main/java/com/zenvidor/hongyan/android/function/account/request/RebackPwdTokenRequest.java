/*
 * Requests a password-reset token for a mobile number and returns the raw reply JSON. A static
 * helper picks the endpoint URL.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RebackPwdTokenRequest extends BaseRequest{

    private String mobile;

    /**
     * The URL is passed in, usually one built by getUrl.
     */
    public RebackPwdTokenRequest(String url, String mobile, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.mobile = mobile;
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // The reply is returned whole; checkResponse only returns its input.
        this.checkResponse(json);
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        return params;
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

    /**
     * true selects the apiUrl form of rebackpwdtoken and false the beautyUrl form; the path name
     * is the same in both.
     */
    public static String getUrl(boolean useApi) {
        return useApi ? ApiUrls.apiUrl("rebackpwdtoken") : ApiUrls.beautyUrl("rebackpwdtoken");
    }

}

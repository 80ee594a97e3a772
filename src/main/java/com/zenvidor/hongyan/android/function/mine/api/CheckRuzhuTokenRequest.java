/*
 * Posts a mobile number and token to the fixed beauty/checkruzhutoken endpoint to have the token
 * checked. buildParams sends the two values as mobile and token, and parseResponse delivers null
 * whatever the response holds.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播认证   校验token
 */
public class CheckRuzhuTokenRequest extends BaseRequest<String> {
    private String mobile;
    private String token5;

    public CheckRuzhuTokenRequest(String mobile,String token1,ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("beauty/checkruzhutoken"), listener);
        this.mobile = mobile;
        // The token1 argument is kept in token5 and sent under the key token.
        this.token5 = token1;
    }

    @Override
    public String parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // The result is always null, so the listener gets no data from the response body.
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("token",token5);
        return params;
    }
}

/*
 * First step of anchor authentication: the mobile number is posted to the fixed beauty/ruzhutoken
 * endpoint, and the token comes back in the response's scalar field.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播认证  获取token接口
 */
public class RuzhuTokenRequest extends BaseRequest<String> {
    private String mobile;

    public RuzhuTokenRequest(String mobile, ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("beauty/ruzhutoken"), listener);
        this.mobile = mobile;
    }

    @Override
    public String parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // optString yields an empty string rather than null or an exception when scalar is
        // missing, so callers should check for an empty token.
        String token = rspObj.optString("scalar");
        return token;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        return params;
    }
}

/*
 * Asks the csrf endpoint for a csrf value for a named use and returns the string from the reply's
 * csrf field.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CsrfRequest extends BaseRequest<String> {

    private String use;

    public CsrfRequest(String use, ResponseListener<String> listener) {
        // The use value is the only parameter sent.
        super(ApiUrls.buildUrl("csrf"), listener);
        this.use = use;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("use", use);
        return params;
    }

    @Override
    public String parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // getString throws JSONException when the csrf key is absent, so a reply without it fails
        // parsing rather than yielding null.
        return json.getString("csrf");
    }

}

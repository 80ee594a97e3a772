/*
 * Sends a single mobile parameter to a caller-given URL and returns the JSON reply unchanged,
 * after passing it to the overridable processJson hook whose return value is ignored.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileBindRequest extends BaseRequest {
    private String mobile;

    public MobileBindRequest(String url, String mobile, ResponseListener<JSONObject> listener) {
        super(url, listener);
        this.mobile = mobile;
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        processJson(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // A null mobile is stored as a null map value, which HashMap allows.
        params.put("mobile", mobile);

        return params;
    }

    public JSONObject processJson(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}

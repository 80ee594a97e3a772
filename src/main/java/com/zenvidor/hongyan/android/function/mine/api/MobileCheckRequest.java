/*
 * Sends one mobile parameter to a caller-given URL and returns the JSON reply as received, after
 * handing it to the processJson hook whose result is dropped.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileCheckRequest extends BaseRequest {
    public final String tag = MobileCheckRequest.class.getSimpleName();
    private String mobile;

    public MobileCheckRequest(String url, String mobile, ResponseListener<JSONObject> listener) {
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
        // Builds the same one-entry map as MobileBindRequest; only the URL passed in separates the
        // two calls.
        params.put("mobile", mobile);

        return params;
    }

    public JSONObject processJson(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}

/*
 * Fetches a URL without parameters and hands the raw JSON response through unchanged as the
 * result. acceptResponse is a hook that subclasses can override to inspect the JSON, and
 * parseResponse discards its return value.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理返回的json,直接给outside类处理
 */

public class PassThroughRequest extends BaseRequest {
    private final String tag = PassThroughRequest.class.getSimpleName();

    public PassThroughRequest(String url, ResponseListener listener) {
        super(url, listener);
    }

    @Override
    public Object parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        acceptResponse(rspObj);
        return rspObj;
    }

    public JSONObject acceptResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        return rspObj;
    }

    @Override
    public Map<String, String> buildParams() {
        // Returns null rather than an empty map, so no parameters are supplied.
        return null;
    }
}

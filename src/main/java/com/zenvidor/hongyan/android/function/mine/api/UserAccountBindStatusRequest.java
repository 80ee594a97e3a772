/*
 * Calls the fixed useraccountbindstatus endpoint with no parameters of its own and returns the
 * reply JSON unchanged after the processJson hook.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccountBindStatusRequest extends BaseRequest {

    public UserAccountBindStatusRequest(ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("useraccountbindstatus"), listener);
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        processJson(response);
        return response;
    }

    public JSONObject processJson(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        // Returns null rather than an empty map, since the request carries no fields to send.
        return null;
    }
}

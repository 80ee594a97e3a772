/*
 * A request to any caller-given URL that sends no parameters and returns the reply JSON unchanged.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RawJsonRequest extends BaseRequest {

    public RawJsonRequest(String url, ResponseListener listener) {
        super(url, listener);
    }

    @Override
    public Object parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // checkResponse is an identity method here, so the JSON object is passed straight to the
        // listener.
        this.checkResponse(json);
        return json;
    }

    public JSONObject checkResponse(JSONObject json) throws JSONException, IllegalStateException {
        return json;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

}

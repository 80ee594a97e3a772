/*
 * Logout request with no parameters, whose parser always returns null, so a success carries no
 * data.
 */
package com.zenvidor.hongyan.android.function.mine.setting.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutRequest extends BaseRequest<String> {

    public LogoutRequest(ResponseListener<String> responseListener) {
        // Builds the URL with ApiUrls.buildUrl, whereas the other requests in this package use
        // apiUrl.
        super(ApiUrls.buildUrl("logout"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        // Returns null, not an empty map, to mean no parameters.
        return null;
    }

    @Override
    public String parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        return null;
    }
}

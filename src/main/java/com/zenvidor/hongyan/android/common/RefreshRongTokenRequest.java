/*
 * Asks the "refreshrongcloudtoken" endpoint for a new Rong IM token, using the role-dependent URL
 * prefix from ApiUrls.buildUrl. The result is the response's "token" field.
 */
package com.zenvidor.hongyan.android.common;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class RefreshRongTokenRequest extends BaseRequest<String> {

    public RefreshRongTokenRequest(ResponseListener<String> listener) {
        super(ApiUrls.buildUrl("refreshrongcloudtoken"), listener);
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // optString returns an empty string rather than throwing when "token" is missing, so the
        // listener sees "" instead of null.
        return response.optString("token");
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

/*
 * Calls the "rongclouduserrefresh" endpoint under the role-dependent prefix and sends no
 * parameters. The response body is not read: parseResponse always yields null, so a success
 * listener receives null.
 */
package com.zenvidor.hongyan.android.common;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class RongUserRefreshRequest extends BaseRequest<String> {

    public RongUserRefreshRequest(ResponseListener<String> listener) {
        super(ApiUrls.buildUrl("rongclouduserrefresh"), listener);
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

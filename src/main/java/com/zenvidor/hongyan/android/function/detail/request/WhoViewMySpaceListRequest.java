/*
 * Fetches the list of visitors to the current user's space from who_view_my_space_list2 and passes
 * the raw JSONObject through to the listener.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class WhoViewMySpaceListRequest extends BaseRequest {

    public WhoViewMySpaceListRequest(ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("who_view_my_space_list2"), listener);
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        toResult(jsonObject);
        return jsonObject;
    }

    public JSONObject toResult(JSONObject obj) throws JSONException, IllegalStateException {
        return obj;
    }

    @Override
    public Map<String, String> buildParams() {
        // Returns null rather than an empty map, so BaseRequest receives no parameter map at all
        // for this request.
        return null;
    }
}

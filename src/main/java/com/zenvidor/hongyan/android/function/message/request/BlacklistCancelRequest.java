/*
 * A request that sends one black_id to the endpoint keyed "common_blacklist_cancle" through
 * BaseRequest, with the listener typed to Integer. The id given at construction is the only
 * parameter, and the response body is not parsed.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistCancelRequest extends BaseRequest<Integer> {

    private String blackId;

    public BlacklistCancelRequest(String blackId, BaseRequest.ResponseListener<Integer> responseListener) {
        super(ApiUrls.apiUrl("common_blacklist_cancle"), responseListener);
        this.blackId = blackId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<String, String>();
        // HashMap accepts null values, so a null blackId is put into the map as is rather than
        // rejected here.
        map.put("black_id", blackId);
        return map;
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Ignores the response and yields null as the Integer result, whatever the body holds.
        return null;
    }

}

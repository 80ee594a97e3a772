/*
 * Builds the request for the full gift list at the giftlist_all_v2 endpoint and sends it with an
 * empty parameter map. parseResponse returns the JSON reply unchanged through parseResponse2.
 * GiftManager posts it with a GiftConfigCallback as listener.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GiftListRequest2 extends BaseRequest<JSONObject> {
    public GiftListRequest2(ResponseListener<JSONObject> responseListener) {
        super(ApiUrls.apiUrl("giftlist_all_v2"), responseListener);
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return parseResponse2(response);
    }

    @Override
    public Map<String, String> buildParams() {
        return new HashMap<>();
    }

    public JSONObject parseResponse2(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }
}

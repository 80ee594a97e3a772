/*
 * Sends a VIP purchase request with the month type as its only parameter, and hands the response
 * JSON back unchanged through parseResult. The class extends BaseRequest without a type argument,
 * so parseResponse returns Object.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipBuyRequest extends BaseRequest {

    private int monthType;

    public VipBuyRequest(int monthType, BaseRequest.ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("gold/buyvip"), listener);
        this.monthType = monthType;
        // The token is generated once, when the request is built, not when the parameters are
        // built.
        generateToken();
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return parseResult(response);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("month_type", String.valueOf(monthType));
        return params;
    }

    public JSONObject parseResult(JSONObject jsonObject) throws JSONException, IllegalStateException {
        return jsonObject;
    }
}

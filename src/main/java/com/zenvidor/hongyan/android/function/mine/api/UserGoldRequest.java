/*
 * Fetches the user's gold balance from the fixed usergold endpoint, sending no parameters, and
 * reduces the reply to its gold field.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGoldRequest extends BaseRequest<Integer> {
    public UserGoldRequest(ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("usergold"), listener);
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // optInt gives 0 when gold is missing or not numeric, so that case and a real balance of 0
        // look the same.
        return response.optInt("gold");
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

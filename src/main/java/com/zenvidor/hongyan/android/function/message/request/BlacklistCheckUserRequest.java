/*
 * Queries the common_blacklist_is2 endpoint with a user id under the u_id key, not black_id.
 * Unlike the black_id requests, its constructor calls generateToken(). parseResponse returns null,
 * so nothing from the reply is handed on as a value.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistCheckUserRequest extends BaseRequest<Integer> {

    private String uid;

    public BlacklistCheckUserRequest(String uid, ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("common_blacklist_is2"), listener);
        this.uid = uid;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new  HashMap<>();
        params.put("u_id", this.uid);
        return params;
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }
}

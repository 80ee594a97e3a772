/*
 * Asks the common_blacklist_add endpoint to add one id to the blacklist, posting it under
 * black_id. No value is taken from the reply: parseResponse returns null whatever comes back.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistAddRequest extends BaseRequest<Integer> {

    private String blackId;

    public BlacklistAddRequest(String blackId, ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("common_blacklist_add"), listener);
        // The id is stored exactly as given and is put into the parameters even when null or
        // empty.
        this.blackId = blackId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new  HashMap<>();
        params.put("black_id", blackId);
        return params;
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }
}

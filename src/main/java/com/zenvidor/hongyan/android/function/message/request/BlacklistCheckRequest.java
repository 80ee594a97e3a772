/*
 * Queries the common_blacklist_is endpoint about one id, posted as black_id, with the same request
 * shape as BlacklistAddRequest. The typed result is always null, because parseResponse reads
 * nothing from the reply.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistCheckRequest extends BaseRequest<Integer> {

    private String blackId;

    public BlacklistCheckRequest(String blackId, ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("common_blacklist_is"), listener);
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
        // Any blacklist status present in the reply is left unread here.
        return null;
    }

}

/*
 * Sends the match id and call type to the user/call/idle endpoint and maps the JSON reply into a
 * QuickMatchBean with Gson.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 快速匹配请求 */
public class MatchIdleRequest extends BaseRequest<QuickMatchBean> {

    private String matchId;
    private int callType;

    public MatchIdleRequest(String matchId, int callType, ResponseListener<QuickMatchBean> listener) {
        super(ApiUrls.apiUrl("user/call/idle"), listener);
        this.matchId = matchId;
        this.callType = callType;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Both values go as text, so a callType of 2 is sent as "2".
        params.put("match_id", matchId);
        params.put("call_type", String.valueOf(callType));
        return params;
    }

    @Override
    public QuickMatchBean parseResponse(JSONObject obj) throws JSONException, IllegalStateException {
        // A null response object gives a null bean. Otherwise the whole object is serialized again
        // and bound to the bean's fields by name.
        if (obj != null) {
            return new Gson().fromJson(obj.toString(), QuickMatchBean.class);
        }
        return null;
    }
}

/*
 * Calls room/sendmsg for one room, sending only room_id, and hands the raw JSON reply back
 * unchanged.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class SendMessageRequest extends BaseRequest<JSONObject> {

    private int roomId;

    public SendMessageRequest(int roomId, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/sendmsg"), listener);
        this.roomId = roomId;
    }

    /**
     * Identity step; parseResponse calls it and returns the same object, so the listener sees the
     * server's JSON as is.
     */
    public JSONObject handleResponse(JSONObject response) throws JSONException, IllegalStateException {
        return response;
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        handleResponse(response);
        return response;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        return params;
    }


}

/*
 * Calls room/get_microphone for a room, sending room_id and num as decimal strings. The raw JSON
 * reply is handed back to the listener.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class GetMicrophoneRequest extends BaseRequest<JSONObject> {


    private int roomId;
    private int num;

    public GetMicrophoneRequest(int roomId, int num, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/get_microphone"), listener);
         this.roomId=roomId;
         this.num=num;
    }

    /**
     * Returns the reply untouched; parseResponse calls it and returns the same object.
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
        // num is converted with String.valueOf, so 0 becomes "0" and negative values keep their
        // sign.
        params.put("num",String.valueOf(num));
        return params;
    }
}

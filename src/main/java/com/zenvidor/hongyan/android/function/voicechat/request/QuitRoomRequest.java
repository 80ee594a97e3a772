/*
 * Calls room/quit with room_id as its only parameter and returns the raw JSON reply to the
 * listener.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class QuitRoomRequest extends BaseRequest<JSONObject> {


    private int roomId;

    public QuitRoomRequest(int roomId, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/quit"), listener);
         this.roomId=roomId;
    }

    /**
     * Identity step; parseResponse calls it and returns the same object.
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

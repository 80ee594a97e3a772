/*
 * Sends a follow action for a room to room/follow with room_id and type, and returns the server's
 * JSON reply unchanged.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class FollowRoomRequest extends BaseRequest<JSONObject> {


    private int roomId;
    private int type;

    public FollowRoomRequest(int roomId, int type,ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/follow"), listener);
         this.roomId=roomId;
         this.type=type;
    }

    /**
     * Identity step reused by parseResponse, so the listener gets the raw JSON object.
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
        // type is sent as decimal text as given, for example 1 becomes "1".
        params.put("type",String.valueOf(type));
        return params;
    }
}

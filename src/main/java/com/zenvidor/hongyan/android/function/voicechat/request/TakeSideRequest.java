/*
 * Sends a side choice for a room's PK to room/pk/takeside with room_id, pk_id and team_num. It
 * returns the raw JSON reply to the listener.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class TakeSideRequest extends BaseRequest<JSONObject> {


    private int roomId;
    private String pkId;
    private int teamNum;

    public TakeSideRequest(int roomId,String pkId,int teamNum, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/pk/takeside"), listener);
         this.roomId=roomId;
         this.pkId=pkId;
         this.teamNum=teamNum;
    }

    /**
     * Identity step used by parseResponse, which returns the same object.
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
        // pkId is already a String and goes in as is, while the numeric fields are converted with
        // String.valueOf; a null pkId puts a null value in the map.
        params.put("pk_id",pkId);
        params.put("team_num", String.valueOf(teamNum));
        return params;
    }
}

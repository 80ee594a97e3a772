/*
 * Sends a room heartbeat to room/heartbeat with room_id and microphone, and maps the reply into a
 * RoomHeartBeatBean through Gson. A null reply gives a null bean rather than an exception.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class HeartBeatRequest extends BaseRequest<RoomHeartBeatBean> {


    private int roomId;
    private int microphone;

    public HeartBeatRequest(int roomId, int microphone, ResponseListener<RoomHeartBeatBean> listener) {
        super(ApiUrls.apiUrl("room/heartbeat"), listener);
        this.roomId=roomId;
        this.microphone=microphone;
    }



    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        // microphone is sent as the decimal text of whatever int the caller holds.
        params.put("microphone",String.valueOf(microphone));
        return params;
    }

    @Override
    public RoomHeartBeatBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if(response!=null){
            Gson gson=new Gson();
            // HeartBeatTypeToken gives Gson the target type; the JSONObject is turned into text
            // first because Gson reads text here.
            RoomHeartBeatBean heartBeatBean=gson.fromJson(response.toString(),new HeartBeatTypeToken(this).getType());
            return heartBeatBean;
        }
        return null;
    }
}

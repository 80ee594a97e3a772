/*
 * Draws a red envelope in a room through room/redpacket/draw and maps the JSON reply onto
 * GetRedEnvelopeBean with Gson. The room id and the envelope id are the only parameters.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class DrawRedEnvelopeRequest extends BaseRequest<GetRedEnvelopeBean> {

    private int roomId;
    private int redPacketId;

    public DrawRedEnvelopeRequest(int roomId, int redID, ResponseListener<GetRedEnvelopeBean> listener) {
        super(ApiUrls.apiUrl("room/redpacket/draw"), listener);
        this.roomId = roomId;
        this.redPacketId = redID;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" gives the same decimal text as String.valueOf, for example 42
        // becomes "42".
        params.put("room_id", "" + roomId);
        params.put("red_packet_id", "" + redPacketId);
        return params;
    }

    @Override
    public GetRedEnvelopeBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {

        Gson gson = new Gson();
        // The reply is turned back into a string so Gson can parse it, and RedEnvelopeTypeToken
        // supplies the target type. There is no null check, so response must be non-null.
        GetRedEnvelopeBean getRedEnvelopeBean = gson.fromJson(response.toString(), new RedEnvelopeTypeToken(this).getType());
        return getRedEnvelopeBean;
    }
}

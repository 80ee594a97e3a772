/*
 * Calls room/pk for one room with only room_id as a parameter, and turns the JSON reply into a
 * PKActBean using Gson. A null reply returns null.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.PKActBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class PkActRequest extends BaseRequest<PKActBean> {

    private int roomId;

    public PkActRequest(int roomId, ResponseListener<PKActBean> listener) {
        super(ApiUrls.apiUrl("room/pk"), listener);
        this.roomId = roomId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        return params;
    }

    @Override
    public PKActBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if (response != null) {
            Gson gson = new Gson();
            // The reply is turned into text so Gson can map it, and PkActTypeToken names the
            // target type. Fields missing from the reply stay at Gson defaults.
            PKActBean pkActBean = gson.fromJson(response.toString(), new PkActTypeToken(this).getType());
            return pkActBean;
        }
        return null;
    }
}

/*
 * Loads the rooms for one tag from room/get, sending tag_id, and turns the rooms array of the
 * reply into VoiceChatRoomBean objects with Gson. The tag id is also logged under the dev tag when
 * the request is built.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class RoomListRequest extends BaseRequest<List<VoiceChatRoomBean>> {

    private int tagId;

    public RoomListRequest(int tag_id,ResponseListener<List<VoiceChatRoomBean>> listener) {
        super(ApiUrls.apiUrl("room/get"), listener);
        this.tagId=tag_id;
        AppLogger.logTag("dev","tag_id:"+tagId);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("tag_id", String.valueOf(tagId));
        return params;
    }

    @Override
    public List<VoiceChatRoomBean> parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // rooms must be a JSON array. A missing key, a value that is not an array or a null
        // response all return null, while an empty array gives an empty list.
        if (response != null && response.optJSONArray("rooms") != null) {
            Gson gson = new Gson();
            List<VoiceChatRoomBean> list = gson.fromJson(response.optString("rooms"), new RoomListTypeToken(this).getType());
            return list;
        }
        return null;
    }
}

/*
 * Enters a room through room/enter and turns the JSON reply into a ChatRoomDetailBean with Gson.
 * The only parameter is room_id. A null response yields null instead of a bean, so listeners must
 * handle that case.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class EnterRoomRequest extends BaseRequest<ChatRoomDetailBean> {

    private int roomId;


    public EnterRoomRequest(int roomId, ResponseListener<ChatRoomDetailBean> listener) {
        super(ApiUrls.apiUrl("room/enter"), listener);
        this.roomId = roomId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(roomId));
        return params;
    }

    @Override
    public ChatRoomDetailBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if (response != null) {
            Gson gson = new Gson();
            // Serializing the JSONObject back to text lets Gson map it, and RoomDetailTypeToken
            // carries the target type.
            ChatRoomDetailBean chatRoomDetailBean = gson.fromJson(response.toString(), new RoomDetailTypeToken(this).getType());
            return chatRoomDetailBean;
        }
        return null;
    }
}

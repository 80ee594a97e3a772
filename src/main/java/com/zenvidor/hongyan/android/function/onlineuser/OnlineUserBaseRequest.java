package com.zenvidor.hongyan.android.function.onlineuser;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the people of one room; the room id is the tag.
 */
public class OnlineUserBaseRequest extends BaseRequest<OnlineUserBean> {

    private String roomId;

    public OnlineUserBaseRequest(String url, ResponseListener<OnlineUserBean> responseListener, String roomId) {
        super(url, responseListener);
        this.roomId = roomId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Without a room id, the request carries no room_id parameter at all.
        if (roomId != null) {
            params.put("room_id", roomId);
        }
        return params;
    }

    @Override
    public OnlineUserBean parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // Gson fills the bean by matching JSON keys to field names.
        OnlineUserBean bean = new Gson().fromJson(json.toString(), OnlineUserBean.class);
        // A missing data array becomes an empty list, so callers of getData() on this result need
        // no null check.
        if (bean.getData() == null) {
            bean.setData(new java.util.ArrayList<OnlineUserBean.UserBean>());
        }
        return bean;
    }
}

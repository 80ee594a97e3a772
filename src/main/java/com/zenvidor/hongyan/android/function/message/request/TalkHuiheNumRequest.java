/*
 * Fetches the conversation round count with one user from talk_huihe_num, posting the id as u_id.
 * The result is the huihe field of the reply, read as an int.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取会话回合数
 */
public class TalkHuiheNumRequest extends BaseRequest<Integer>{
    private String uid;

    public TalkHuiheNumRequest(String uid, ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("talk_huihe_num"), listener);
        this.uid = uid;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("u_id", uid);
        return params;
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // getInt throws JSONException if huihe is missing or not numeric. A numeric string such as
        // "5" still yields 5.
        return response.getInt("huihe");
    }
}

/*
 * Asks common_talk_limits for one user's message-sending limits, posting the id as u_id, with
 * generateToken() run in the constructor. The full reply is mapped by Gson onto
 * CommonTalkLimitsBean.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.CommonTalkLimitsBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户发送消息的个数权限
 */
public class CommonTalkLimitsRequest extends BaseRequest<CommonTalkLimitsBean> {

    private String uid;


    public CommonTalkLimitsRequest(String uid, ResponseListener<CommonTalkLimitsBean> listener) {
        super(ApiUrls.apiUrl("common_talk_limits"), listener);
        this.uid=uid;
        generateToken();
    }

    @Override
    public CommonTalkLimitsBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A reply that cannot be mapped to that class raises Gson's unchecked exception out of
        // this method.
        return new Gson().fromJson(response.toString(),CommonTalkLimitsBean.class);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String,String> params=new HashMap<>();
        params.put("u_id",uid);
        return params;
    }
}

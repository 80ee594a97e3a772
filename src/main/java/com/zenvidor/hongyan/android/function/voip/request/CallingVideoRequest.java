/*
 * Asks the callingvideo endpoint for the live match entries tied to one beauty_uid. It turns the
 * response's list field into a List of LiveMatchBean using Gson and LiveMatchTypeToken.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Function:</b> 美女正在直播间
 **/
public class CallingVideoRequest extends BaseRequest<List<LiveMatchBean>> {
    private String beautyUid;

    /**
     * The uid is stored as given; a null value goes into the parameter map unchanged, since
     * HashMap accepts null values.
     */
    public CallingVideoRequest(ResponseListener<List<LiveMatchBean>> listener, String beauty_uid) {
        super(ApiUrls.apiUrl("callingvideo"), listener);
        this.beautyUid = beauty_uid;

        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("beauty_uid", beautyUid);
        return params;
    }

    @Override
    public List<LiveMatchBean> parseResponse(JSONObject response) throws JSONException,
            IllegalStateException {
        // getString throws JSONException when list is absent; an array value comes back as its
        // JSON text, which Gson then parses.
        String temp = response.getString("list");
        Gson gson = new Gson();

        return gson.fromJson(temp, new LiveMatchTypeToken().getType());
    }
}

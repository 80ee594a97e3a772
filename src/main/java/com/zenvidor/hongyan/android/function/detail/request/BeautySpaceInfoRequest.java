/*
 * Loads the profile of one user from the beautyspacebeautyinfo endpoint by beauty_uid and converts
 * the response object to a GirlBean with Gson, giving null when no response object is passed in.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class BeautySpaceInfoRequest extends BaseRequest<GirlBean> {
    private String beautyUid;

    public BeautySpaceInfoRequest(String beautyUid, ResponseListener<GirlBean> listener) {
        super(ApiUrls.apiUrl("beautyspacebeautyinfo"), listener);
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("beauty_uid", beautyUid);
        return params;
    }


    @Override
    public GirlBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        // The null check lets the listener get null instead of a NullPointerException from
        // toString on a missing response object.
        if (jsonObject != null) {
            Gson gson = new Gson();
            GirlBean girl = gson.fromJson(jsonObject.toString(), GirlBean.class);
            return girl;
        }
        return null;
    }

}

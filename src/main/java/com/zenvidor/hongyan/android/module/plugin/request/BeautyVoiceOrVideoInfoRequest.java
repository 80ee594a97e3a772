/*
 * Request for the user/beautychatprice endpoint. It sends a single beauty_uid parameter and maps
 * the JSON reply onto BeautyVoiceOrVideoInfoBean with Gson.
 */
package com.zenvidor.hongyan.android.module.plugin.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取美女资料
 */

public class BeautyVoiceOrVideoInfoRequest extends BaseRequest<BeautyVoiceOrVideoInfoBean> {

    private String beautyUid;

    /**
     * 获取美女资料
     *
     * @param beautyUid 美女uid
     */
    public BeautyVoiceOrVideoInfoRequest(String beautyUid, ResponseListener<BeautyVoiceOrVideoInfoBean> responseListener) {
        super(ApiUrls.apiUrl("user/beautychatprice"), responseListener);
        this.beautyUid = beautyUid;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // beautyUid is a String, so String.valueOf resolves to the Object overload. A null uid is
        // sent as the text "null", not left out.
        params.put("beauty_uid", String.valueOf(beautyUid));
        return params;
    }

    @Override
    public BeautyVoiceOrVideoInfoBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        AppLogger.debug("----BeautyVoiceOrVideoInfoRequest------" + response.toString());
        if (response != null) {
            Gson gson = new Gson();
            // The JSONObject is turned back into text and parsed by Gson, which fills the bean's
            // fields by matching names.
            return gson.fromJson(response.toString(), BeautyVoiceOrVideoInfoBean.class);
        }
        return null;
    }

}

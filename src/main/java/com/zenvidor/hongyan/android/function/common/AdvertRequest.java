/*
 * Requests advert information from the "advert" API endpoint, sending the chosen type as a string
 * parameter, and turns the JSON reply into an AdvertBean through Gson, with AdvertBeanType
 * supplying the target type.
 */
package com.zenvidor.hongyan.android.function.common;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告信息的请求，参数type随请求一起发送
 */
public class AdvertRequest extends BaseRequest<AdvertBean> {
    public static int defaultType = 9;
    private int type;

    public AdvertRequest(int type1, BaseRequest.ResponseListener<AdvertBean> responseListener) {
        super(ApiUrls.apiUrl("advert"), responseListener);
        type = type1;
    }

    @Override
    public Map<String, String> buildParams() {
        // Holds a single entry, e.g. a type of 9 is sent as "type" -> "9".
        Map params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        return params;
    }

    @Override
    public AdvertBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A null response yields null rather than an empty bean.
        if (response != null) {
            Gson gson = new Gson();
            return gson.fromJson(response.toString(), new AdvertBeanType(this).getType());

        } else return null;
    }

}

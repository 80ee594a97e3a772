/*
 * Posts the parameterless top request and maps the reply with Gson straight to StartBeautyTopBean
 * by class, since that target needs no generic type token. A null reply or an empty object,
 * serialized as {}, yields null instead of a bean.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StartBeautyTopBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopRequest extends BaseRequest<StartBeautyTopBean> {

    public TopRequest(ResponseListener<StartBeautyTopBean> responseListener) {
        super(ApiUrls.apiUrl("last_week_star_beauty_top"), responseListener);
    }

    @Override
    public StartBeautyTopBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if (response != null && !response.toString().equals("{}")) {
            return new Gson().fromJson(response.toString(), StartBeautyTopBean.class);
        }
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

}

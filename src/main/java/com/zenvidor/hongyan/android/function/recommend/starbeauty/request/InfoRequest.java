/*
 * Posts the parameterless short info request and maps the whole JSON reply to StarBeautyInfoBean
 * with Gson; StarBeautyManager uses it to fill the shared info. Unlike the other two requests, an
 * empty object is still parsed, giving a bean with no fields filled from the reply.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoRequest extends BaseRequest<StarBeautyInfoBean> {

    public InfoRequest(ResponseListener<StarBeautyInfoBean> responseListener) {
        super(ApiUrls.apiUrl("star_beauty_short_info"), responseListener);
    }

    @Override
    public StarBeautyInfoBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if (response != null) {
            return new Gson().fromJson(response.toString(), new InfoTypeToken(this).getType());
        }
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

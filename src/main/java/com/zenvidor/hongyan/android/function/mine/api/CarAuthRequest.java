/*
 * Requests vehicle authentication data for one user. buildParams sends the uid given at
 * construction, and parseResponse maps the whole response object onto a CarAuthBean through Gson,
 * using the companion CarAuthTypeToken.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.CarAuthBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆认证信息接口
 */

public class CarAuthRequest extends BaseRequest<CarAuthBean> {

    private String uid;

    public CarAuthRequest(String url, String uid,ResponseListener<CarAuthBean> listener) {
        super(url, listener);
        this.uid = uid;
    }

    @Override
    public CarAuthBean parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // The full response object is turned back into text before Gson binds it, so the bean's
        // fields line up with top-level JSON keys rather than any nested field.
        return gson.fromJson(rspObj.toString(), new CarAuthTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid",uid);
        return params;
    }
}

/*
 * Loads the recharge list. No parameters are sent, and the entire response object is bound to a
 * PayChargeBeanV2 by Gson, using PayChargeTypeToken for the type.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取充值列表->新
 */

public class PayChargeRequest extends BaseRequest<PayChargeBeanV2> {

    public PayChargeRequest(String url, ResponseListener<PayChargeBeanV2> listener) {
        super(url, listener);
    }

    @Override
    public PayChargeBeanV2 parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // The response is turned to text before binding, so top-level JSON keys map directly onto
        // the bean's fields.
        return gson.fromJson(rspObj.toString(), new PayChargeTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        // Returns null because this request sends no parameters.
        return null;
    }
}

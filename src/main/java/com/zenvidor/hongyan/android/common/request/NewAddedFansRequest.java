/*
 * Asks common_newaddedfans_num, with no parameters, for a count and returns its num field as an
 * Integer. A missing or non-numeric num becomes 0 through optInt, so absent and zero look the
 * same.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增粉丝数请求
 */
public class NewAddedFansRequest extends BaseRequest<Integer> {

    public NewAddedFansRequest(ResponseListener<Integer> l) {
        super(ApiUrls.apiUrl("common_newaddedfans_num"), l);
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return response.optInt("num");
    }
    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

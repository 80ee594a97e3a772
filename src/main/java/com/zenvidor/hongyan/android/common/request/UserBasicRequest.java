/*
 * Calls user/basic with no parameters and turns the whole JSON reply into a UserBasicBean with
 * Gson, after turning the JSONObject back into text.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.bean.UserBasicBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBasicRequest extends BaseRequest<UserBasicBean>{


    public UserBasicRequest(ResponseListener<UserBasicBean> l) {
        super(ApiUrls.apiUrl("user/basic"), l);
    }

    @Override
    public UserBasicBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Gson ignores keys other than first_gold_charge and hide_give, and absent ones leave the
        // bean's ints at 0.
        Gson gson = new Gson();
        return gson.fromJson(response.toString(),UserBasicBean.class);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

}

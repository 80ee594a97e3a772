/*
 * Fetches intimacy data for one uid: it posts to the "qinmi_info" API path with the uid as the
 * u_id parameter and maps the whole JSON reply into a HoneyBean with Gson. buildParams and
 * parseResponse override BaseRequest hooks, and the result goes to the listener given in the
 * constructor.
 */
package com.zenvidor.hongyan.android.function.honey;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HoneyRequest extends BaseRequest<HoneyBean> {
    private String userId;
    public HoneyRequest(String userId,ResponseListener<HoneyBean> listener) {
        super(ApiUrls.apiUrl("qinmi_info"), listener);
        this.userId = userId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String,String> param = new HashMap<>();
        param.put("u_id",userId);
        return param;
    }

    @Override
    public HoneyBean parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // The reply is turned back into a string for Gson, which matches fields by name; keys
        // missing from the JSON leave their fields at default values.
        return new Gson().fromJson(json.toString(),HoneyBean.class);
    }
}

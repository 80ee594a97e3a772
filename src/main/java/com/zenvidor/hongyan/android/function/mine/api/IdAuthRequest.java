/*
 * Requests identity authentication data for one user. buildParams sends the uid given at
 * construction, and parseResponse binds the whole response object to an IdAuthBean with Gson,
 * using IdAuthTypeToken for the target type.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.IdAuthBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户身份认证
 */

public class IdAuthRequest extends BaseRequest<IdAuthBean> {

    private String uid;

    public IdAuthRequest(String url, String uid, ResponseListener<IdAuthBean> listener) {
        super(url, listener);
        this.uid = uid;
    }

    @Override
    public IdAuthBean parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // The entire response is re-serialised to text first, so Gson maps its top-level keys
        // straight onto IdAuthBean's fields.
        return gson.fromJson(rspObj.toString(), new IdAuthTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return params;
    }
}

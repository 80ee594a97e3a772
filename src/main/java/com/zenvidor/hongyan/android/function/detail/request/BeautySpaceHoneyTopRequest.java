/*
 * Asks the beautyspacehoneytop endpoint for data about one user, identified by beauty_uid, and
 * hands the raw JSONObject back unchanged as the result. The class is raw-typed, so listeners
 * receive an Object they cast themselves.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class BeautySpaceHoneyTopRequest extends BaseRequest {
    private String beautyUid;
    private GirlDetailCache cache;

    public BeautySpaceHoneyTopRequest(String beautyUid, ResponseListener listener) {
        super(ApiUrls.apiUrl("beautyspacehoneytop"), listener);
        this.beautyUid = beautyUid;
        this.cache = GirlDetailCache.getInstance();
    }


    @Override
    public Object parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        toResult(jsonObject);
        return jsonObject;
    }


    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("beauty_uid", beautyUid);
        return params;
    }


    /**
     * Returns its argument as is; parseResponse ignores this return value and always returns the
     * original object, so overriding this method cannot change the result.
     */
    public JSONObject toResult(JSONObject obj) throws JSONException, IllegalStateException {
        return obj;
    }

}

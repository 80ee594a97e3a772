/*
 * Queries the intimacy level for one user from common_qinmilevel, posting the id as u_id and
 * calling generateToken() during construction. The whole reply is logged at debug level under the
 * tag qvr, then mapped by Gson onto CommonQinmiLevelBean by its class.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.message.bean.CommonQinmiLevelBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询亲密度等级
 */
public class CommonQinmiLevelRequest extends BaseRequest<CommonQinmiLevelBean> {

    private String uid;

    public CommonQinmiLevelRequest(String uid, ResponseListener<CommonQinmiLevelBean> listener) {
        super(ApiUrls.apiUrl("common_qinmilevel"), listener);
        this.uid=uid;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String,String> params=new HashMap<>();
        params.put("u_id",this.uid);
        return params;
    }

    @Override
    public CommonQinmiLevelBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        AppLogger.debug("qvr","CommonQinmiLevelRequest========="+response.toString());
       // Gson maps by field name, and reply keys with no matching field in CommonQinmiLevelBean
       // are ignored.
       return new Gson().fromJson(response.toString(),CommonQinmiLevelBean.class);
    }
}

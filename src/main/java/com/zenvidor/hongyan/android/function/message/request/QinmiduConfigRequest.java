/*
 * Loads the intimacy configuration from talk_huihe_config with no parameters, since buildParams
 * returns null. The reply is turned into a string by StringUtils.toNonNullString and mapped by
 * Gson onto QinmiduConfig through QinmiduConfigTypeToken.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取亲密度配置
 */
public class QinmiduConfigRequest extends BaseRequest<QinmiduConfig>{

    public QinmiduConfigRequest(ResponseListener<QinmiduConfig> listener) {
        // Unlike the u_id requests in this package, this constructor makes no generateToken()
        // call.
        super(ApiUrls.apiUrl("talk_huihe_config"), listener);
    }

    @Override
    public QinmiduConfig parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        String content = StringUtils.toNonNullString(response);
        Gson gson = new Gson();
        return gson.fromJson(content, new QinmiduConfigTypeToken(this).getType());
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

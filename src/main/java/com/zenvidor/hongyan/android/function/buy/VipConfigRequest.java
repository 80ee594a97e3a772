/*
 * Request for the SVIP plan config from the buy_svip_config_kl endpoint, parsing the JSON reply
 * into VIPConfigKlBean with Gson.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipConfigRequest extends BaseRequest<VIPConfigKlBean> {

    public VipConfigRequest(ResponseListener<VIPConfigKlBean> listener) {
        super(ApiUrls.apiUrl("buy_svip_config_kl"), listener);
    }

    @Override
    public VIPConfigKlBean parseResponse(JSONObject obj) throws JSONException, IllegalStateException {
        VIPConfigKlBean vipConfig = null;
        // A null JSON object yields a null result; otherwise Gson maps the whole object using the
        // type from VipConfigTypeToken.
        if (obj != null) {
            vipConfig = new Gson().fromJson(obj.toString(), new VipConfigTypeToken(this).getType());
        }
        return vipConfig;
    }

    @Override
    public Map<String, String> buildParams() {
        // No parameter map is supplied.
        return null;
    }
}

/*
 * Sends a user id and a huihe value, with a signature, to the endpoint keyed "update_huihe_num",
 * then turns the JSON reply into an UpdateHuiheNumBean with Gson. Both values are fixed at
 * construction and only put into the map in buildParams. The whole response object is mapped, not
 * one inner field.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.UpdateHuiheNumBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.CryptoUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHuiheNumRequest extends BaseRequest<UpdateHuiheNumBean> {

    private String userId;
    private String huihe;

    public UpdateHuiheNumRequest(String userId, String huihe, BaseRequest.ResponseListener<UpdateHuiheNumBean> responseListener) {
        super(ApiUrls.apiUrl("update_huihe_num"), responseListener);
        this.userId = userId;
        this.huihe = huihe;
    }

    @Override
    public Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("u_id", userId);
        params.put("huihe", huihe);
        // The signature is computed while the map holds only u_id and huihe, before the sign key
        // is added. Any parameter put after this line would not be covered by it.
        params.put("sign", CryptoUtils.sign(params));
        return params;
    }

    @Override
    public UpdateHuiheNumBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Converts the JSONObject back to text and lets Gson map keys to fields. Unknown keys are
        // dropped and missing ones keep their defaults.
        return new Gson().fromJson(response.toString(), UpdateHuiheNumBean.class);
    }
}

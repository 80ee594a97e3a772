/*
 * Fetches a random nickname and turns the whole reply JSON into a RandNickNameBean with Gson.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.bean.RandNickNameBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RandNickNameRequest extends BaseRequest<RandNickNameBean> {

    public RandNickNameRequest(ResponseListener<RandNickNameBean> listener) {
        super(ApiUrls.apiUrl("randnickname"), listener);
    }

    @Override
    public RandNickNameBean parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // A null reply yields a null bean instead of a parse error.
        if (json == null) return null;
        Gson gson = new Gson();
        // The TypeToken subclass supplies the bean type to Gson.
        Type type = new RandNickNameTypeToken(this).getType();
        return gson.fromJson(json.toString(), type);
    }

    @Override
    public Map<String, String> buildParams() {
        // No parameters are sent for this request.
        return null;
    }

}

/*
 * Requests the find_out endpoint with no parameters and turns the JSON reply into a FindOutBean
 * with Gson.
 */
package com.zenvidor.hongyan.android.function.find;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindOutRequest extends BaseRequest<FindOutBean> {

    public FindOutRequest(ResponseListener<FindOutBean> listener) {
        super(ApiUrls.buildUrl("find_out"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public FindOutBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A null reply yields a null bean, which FindOutResponseListener checks before using it.
        if (response != null) {
            // The type token subclass supplies the FindOutBean type for Gson.
            return new Gson().fromJson(response.toString(), new FindOutTypeToken(this).getType());
        }
        return null;
    }
}

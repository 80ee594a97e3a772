/*
 * Loads call history from user/call/history with no parameters, since buildParams returns null.
 * The whole response object is turned into a JSON string and mapped by Gson straight onto
 * CallFriendBean, so reply keys must match that class's field names to be filled.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.CallFriendBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallHistoryRequest extends BaseRequest<CallFriendBean> {
    public CallHistoryRequest(ResponseListener<CallFriendBean> listener) {
        super(ApiUrls.apiUrl("user/call/history"), listener);
    }

    @Override
    public CallFriendBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        return gson.fromJson(response.toString(),CallFriendBean.class);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

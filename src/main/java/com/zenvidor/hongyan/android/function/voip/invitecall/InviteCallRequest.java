/*
 * Requests invite configuration from the "user/invitecall" endpoint and maps the whole JSON
 * response to an InviteCallBean.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteCallRequest extends BaseRequest<InviteCallBean> {

    public InviteCallRequest(ResponseListener<InviteCallBean> listener) {
        super(ApiUrls.buildUrl("user/invitecall"), listener);
    }

    @Override
    public InviteCallBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A null response yields null instead of a bean.
        if (response != null) {
            return new Gson().fromJson(response.toString(), InviteCallBean.class);
        }
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        // The request sends no parameters.
        return null;
    }

}

/*
 * Asks the server for the account's mobile number and returns the reply's mobile field.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMobileRequest extends BaseRequest<String> {

    public UserMobileRequest(ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("usermobile"), listener);
    }

    @Override
    public String parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        if (json != null) {
            // optString yields an empty string when the mobile key is absent, so only a null reply
            // gives null.
            return json.optString("mobile");
        }
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        // No parameters are sent.
        return null;
    }

}

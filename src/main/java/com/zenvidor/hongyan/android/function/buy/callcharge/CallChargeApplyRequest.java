/*
 * Posts to the buyvipshenhuafei API endpoint with no parameters and turns the reply into its msg
 * string.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallChargeApplyRequest extends BaseRequest<String> {
    public CallChargeApplyRequest(BaseRequest.ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("buyvipshenhuafei"), listener);
    }
    @Override
    public String parseResponse(JSONObject data) throws JSONException, IllegalStateException{
        String msg = null;
        if (data != null) {
            // optString returns an empty string rather than throwing when msg is absent; only null
            // data gives a null result.
            msg = data.optString("msg");
        }
        return msg;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

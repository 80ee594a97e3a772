/*
 * Requests a payment URL from an address the caller supplies, sends no parameters, and yields the
 * response's "pay_url" string.
 */
package com.zenvidor.hongyan.android.modules.pay.request;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUrlRequest
        extends BaseRequest<String> {
    public PayUrlRequest(String paramString, BaseRequest.ResponseListener<String> paramResponseListener) {
        super(paramString, paramResponseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public String parseResponse(JSONObject paramJSONObject)
            throws JSONException, IllegalStateException {
        // A missing pay_url key yields an empty string, not null.
        return paramJSONObject.optString("pay_url");
    }
}

/*
 * Requests the list of payment methods from the "payway" API endpoint. parseResponse turns the
 * response object into a map from integer payway code to string, which BaseRequest delivers to the
 * given ResponseListener.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付方式接口
 */
public class PaywayRequest extends BaseRequest<Map<Integer, String>> {

    public PaywayRequest(ResponseListener<Map<Integer, String>> responseListener) {
        super(ApiUrls.apiUrl("payway"), responseListener);
    }

    @Override
    public Map<Integer, String> parseResponse(JSONObject data) throws JSONException, IllegalStateException {
        Map<Integer, String> paywayMap = new HashMap<>();
        // Every key must be a decimal integer string, so "10" becomes 10, and Integer.valueOf
        // throws NumberFormatException on any other key. A null iterator leaves the map empty.
        Iterator<String> keys = data.keys();
        if (keys != null) {
            while (keys.hasNext()) {
                String key = keys.next();
                String value = data.optString(key);
                paywayMap.put(Integer.valueOf(key), value);
            }
        }
        return paywayMap;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}

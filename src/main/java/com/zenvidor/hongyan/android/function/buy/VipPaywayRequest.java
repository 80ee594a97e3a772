/*
 * Same parsing as PaywayRequest, but against the "payway_for_buy_vip" endpoint;
 * BuyActivity.loadPayways posts it with a PayChannelCallback. The result maps each integer payway
 * code, such as 0, 1 or 10, to its string.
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
 * 获取购买VIP 的支付方式
 */
public class VipPaywayRequest extends BaseRequest<Map<Integer, String>> {

    public VipPaywayRequest(ResponseListener<Map<Integer, String>> responseListener) {
        super(ApiUrls.apiUrl("payway_for_buy_vip"), responseListener);
    }

    @Override
    public Map<Integer, String> parseResponse(JSONObject data) throws JSONException, IllegalStateException {
        Map<Integer, String> paywayMap = new HashMap<>();
        // A key that is not an integer string makes Integer.valueOf throw NumberFormatException;
        // optString supplies the value for each key.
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

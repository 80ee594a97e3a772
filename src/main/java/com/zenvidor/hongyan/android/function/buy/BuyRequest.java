/*
 * Builds the parameters for the server request that creates a purchase order, and passes the
 * response JSON through unchanged. BuyPayHelper fills it from requestPay and registers
 * PayOrderCallback as its listener.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyRequest extends BaseRequest<JSONObject> {
    private int buyType;
    private int payWay;
    private int buyItem;
    private int scene;
    private String relateBid;

    public BuyRequest(int buyType, int payWay, int buyItem, int scene, String relateBid,
                      BaseRequest.ResponseListener<JSONObject> listener) {
        // The endpoint comes from ApiUrls.fallbackUrl with the "buy" key.
        super(ApiUrls.fallbackUrl("buy"), listener);
        this.buyType = buyType;
        this.payWay = payWay;
        this.buyItem = buyItem;
        this.scene = scene;
        this.relateBid=relateBid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("buy_type", String.valueOf(buyType));
        params.put("pay_way", String.valueOf(payWay));
        params.put("buy_item", String.valueOf(buyItem));
        // buyvip_v is always 2, whatever the other arguments are.
        params.put("buyvip_v", String.valueOf(2));
        params.put("scene",String.valueOf(scene));
        // A null or an empty relateBid leaves the key out.
        if(!TextUtils.isEmpty(relateBid)){
            params.put("relate_bid",relateBid);
        }
        // generateToken runs each time the parameters are built.
        generateToken();
        return params;
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Returns the response as it is; a null response gives null.
        if (response != null) {
            return response;
        }
        return null;
    }
}

/*
 * Asks the orderstatus endpoint for the state of one order, sending the id as order_id, and turns
 * the JSON reply into an OrderStatusBean for the listener given at construction.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusRequest extends BaseRequest<OrderStatusBean> {

    private String orderId;

    /**
     * 创建一个微信订单状态查询请求实例。
     *
     * @param responseListener 响应监听器
     */
    public OrderStatusRequest(String orderId, ResponseListener<OrderStatusBean> responseListener) {
        super(ApiUrls.apiUrl("orderstatus"), responseListener);
        this.orderId = orderId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        return map;
    }

    @Override
    public OrderStatusBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        // Turns the JSON object back into text so Gson can map it. Keys missing from the reply
        // leave the int fields at 0.
        return new Gson().fromJson(jsonObject.toString(), OrderStatusBean.class);
    }
}

/*
 * Sends a call-click operation to user/simulatecallclick with the call id and an integer operate
 * code. The reply is not read, and parseResponse returns null.
 */
package com.zenvidor.hongyan.android.module.plugin.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟呼叫点击请求
 */

public class SimulateCallClickRequest extends BaseRequest<Void> {

    private int operate;
    private String callId;

    /**
     * @param operate       操作类型
     * @param callId        呼叫请求id,即callid
     * @param responseListener  回调
     */
    public SimulateCallClickRequest(int operate,String callId, ResponseListener<Void> responseListener) {
        super(ApiUrls.apiUrl("user/simulatecallclick"), responseListener);
        this.operate=operate;
        this.callId=callId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // callId goes in unchanged, unlike operate, so a null id is stored in the map as a null
        // value and not as the text "null".
        params.put("call_id", callId);
        params.put("operate", String.valueOf(operate));
        return params;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

}

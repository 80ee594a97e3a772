/*
 * Submits an identity audit for the current account to "weixin/audit". It sends the account id,
 * the ID number and the front, back and body keys. The reply body is discarded because
 * parseResponse returns null, so callers learn only success or failure through the listener.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinAuditRequest extends BaseRequest<Void> {

    private String idNo;
    private String frontKey;
    private String backKey;
    private String bodyKey;


    public WeixinAuditRequest(String idNo, String frontKey, String backKey, String bodyKey, ResponseListener<Void> listener) {
        super(ApiUrls.apiUrl("weixin/audit"), listener);
        this.idNo = idNo;
        this.frontKey = frontKey;
        this.backKey = backKey;
        this.bodyKey = bodyKey;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // The account id is looked up each time buildParams runs rather than at construction.
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        map.put("idno", idNo);
        map.put("front_key", frontKey);
        map.put("back_key", backKey);
        map.put("body_key", bodyKey);
        return map;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }

}

/*
 * A request to the endpoint keyed "reporttalkckV3" that carries a target id under "r" and the
 * current account's uid under "uid". The response body is not parsed and the result is null.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTalkRequest extends BaseRequest<String> {

    private String targetId;

    public ReportTalkRequest(String targetId, BaseRequest.ResponseListener<String> responseListener) {
        super(ApiUrls.apiUrl("reporttalkckV3"), responseListener);
        this.targetId = targetId;
    }

    @Override
    public Map<String, String> buildParams() {
        // The uid is read when the parameters are built, not when the request is constructed, so
        // it reflects the account at that moment. If getAccountInfo() returned null, this line
        // would throw NullPointerException.
        String uid = AccountManager.getInstance().getAccountInfo().getUid();

        Map<String, String> map = new HashMap<String, String>();
        map.put("r", targetId);
        map.put("uid", uid);
        return map;
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }
}

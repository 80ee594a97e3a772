/*
 * Sends the current account id to "wx/jianchabangding-android" and reduces the reply to the
 * integer in its "status" field.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinBindingCheckRequest extends BaseRequest<Integer> {

    public WeixinBindingCheckRequest(ResponseListener<Integer> listener) {
        super(ApiUrls.apiUrl("wx/jianchabangding-android"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        return map;
    }

    @Override
    public Integer parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // optInt yields 0 when status is missing or not numeric, and a null response also gives 0.
        // For example, {"status":"2"} gives 2, but {} gives 0, so a result of 0 covers both an
        // explicit 0 and no usable status.
        return response != null ? response.optInt("status") : 0;
    }
}

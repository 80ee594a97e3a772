/*
 * Submits a withdrawal of totalAmount for the current account to "wx/hongbaotixian". The reply
 * body is discarded because parseResponse returns null, so a listener typed on Void sees only
 * success or error.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinHongbaoWithdrawRequest extends BaseRequest<Void> {

    /**
     * The amount is kept as a string and sent exactly as given. Any formatting or unit conversion
     * must happen before construction, since nothing here checks the value.
     */
    private String totalAmount;

    public WeixinHongbaoWithdrawRequest(String totalAmount, ResponseListener<Void> listener) {
        super(ApiUrls.apiUrl("wx/hongbaotixian"), listener);
        this.totalAmount = totalAmount;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        map.put("total_amount", totalAmount);
        return map;
    }

    @Override
    public Void parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        return null;
    }
}

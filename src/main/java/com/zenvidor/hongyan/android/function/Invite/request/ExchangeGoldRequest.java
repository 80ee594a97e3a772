/*
 * Request to mini/exchangegold that posts the gold amount as a string parameter and returns an
 * empty ExchangeGoldBean without reading the reply body.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.Invite.bean.ExchangeGoldBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGoldRequest extends BaseRequest<ExchangeGoldBean> {
    public ExchangeGoldRequest(ResponseListener<ExchangeGoldBean> responseListener) {
        super(ApiUrls.apiUrl("mini/exchangegold"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // gold is 0 unless setGold ran first, in which case "0" is sent. setGold returns this, so
        // new ExchangeGoldRequest(listener).setGold(100) sends gold=100.
        map.put("gold", gold + "");

        return map;
    }

    public ExchangeGoldRequest setGold(int gold) {
        this.gold = gold;
        return this;
    }

    @Override
    public ExchangeGoldBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        ExchangeGoldBean bean = new ExchangeGoldBean();
        return bean;
    }

    private int gold;
}

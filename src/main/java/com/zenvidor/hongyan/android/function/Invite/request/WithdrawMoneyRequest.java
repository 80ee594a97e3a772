/*
 * Request to mini/withdrawmoney that sends the integer amount as the money parameter and returns a
 * fresh WithDrawMoneyBean without reading the reply.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.Invite.bean.WithDrawMoneyBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawMoneyRequest extends BaseRequest<WithDrawMoneyBean> {
    public WithdrawMoneyRequest(ResponseListener<WithDrawMoneyBean> responseListener) {
        super(ApiUrls.apiUrl("mini/withdrawmoney"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // money is 0 unless setMoney ran first. setMoney returns this for chaining, so
        // setMoney(50) sends money=50.
        map.put("money", "" + money);
        return map;
    }

    public WithdrawMoneyRequest setMoney(int money) {
        this.money = money;
        return this;
    }

    @Override
    public WithDrawMoneyBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // The bean carries no fields from the reply, so callers can only use it as a signal that
        // the request succeeded.
        WithDrawMoneyBean bean = new WithDrawMoneyBean();

        return bean;
    }

    private int money;
}

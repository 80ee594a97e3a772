/*
 * Fetches the current income figures from the "income" endpoint and maps the whole JSON reply into
 * an IncomeBean with Gson. buildParams returns null, so the request adds no parameters of its own.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeRequest extends BaseRequest<IncomeRequest.IncomeBean> {

    public IncomeRequest(ResponseListener<IncomeBean> listener) {
        super(ApiUrls.beautyUrl("income"), listener);
    }

    @Override
    public IncomeBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A new Gson instance is built for every parse. Malformed JSON from Gson surfaces as its
        // unchecked JsonSyntaxException, not as the declared JSONException.
        Gson gson = new Gson();
        IncomeBean bean = gson.fromJson(response.toString(), IncomeBean.class);
        return bean;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    /**
     * Gson fills these fields by matching JSON keys to the field names exactly as written, so
     * renaming a field silently stops it from being filled. Any key absent from the reply leaves
     * its field at 0. rmb is the only fractional amount; the other three are whole numbers.
     */
    public class IncomeBean implements IBean {
        private int gold;
        private float rmb;
        private int tixian_gold;
        private int can_draw_money;

        public int getCan_draw_money() {
            return can_draw_money;
        }

        public int getGold() {
            return gold;
        }

        public float getRmb() {
            return rmb;
        }

        public int getTixian_gold() {
            return tixian_gold;
        }

        public void setCan_draw_money(int can_draw_money) {
            this.can_draw_money = can_draw_money;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setRmb(float rmb) {
            this.rmb = rmb;
        }

        public void setTixian_gold(int tixian_gold) {
            this.tixian_gold = tixian_gold;
        }
    }
}

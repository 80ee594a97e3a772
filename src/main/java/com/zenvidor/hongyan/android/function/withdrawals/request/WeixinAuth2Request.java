/*
 * Requests the authorization state for the current account from "weixin/auth2" and maps the reply
 * with Gson into a WeixinAuthBean. That bean holds a status code, a message and a nested
 * IdNoTokenBean with token and key pairs for front, back and body. Those key fields line up by
 * name with the frontKey, backKey and bodyKey that WeixinAuditRequest sends.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinAuth2Request extends BaseRequest<WeixinAuth2Request.WeixinAuthBean> {

    public WeixinAuth2Request(ResponseListener<WeixinAuth2Request.WeixinAuthBean> listener) {
        super(ApiUrls.apiUrl("weixin/auth2"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the account id, read when the parameters are built.
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        return map;
    }

    @Override
    public WeixinAuth2Request.WeixinAuthBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // The whole response object is handed to Gson. A malformed body raises Gson's unchecked
        // exception, not JSONException.
        Gson gson = new Gson();
        WeixinAuth2Request.WeixinAuthBean bean = gson.fromJson(response.toString(), WeixinAuth2Request.WeixinAuthBean.class);
        return bean;
    }

    /**
     * Gson maps status, msg and idnotoken by exact key. idnotoken is a nested JSON object that
     * becomes an IdNoTokenBean and stays null when the reply omits it.
     */
    public class WeixinAuthBean implements IBean {

        /**
         * A missing status key leaves 0, which cannot be told apart from a real status of 0.
         */
        private int status;
        private String msg;
        private IdNoTokenBean idnotoken;

        public IdNoTokenBean getIdnotoken() {
            return idnotoken;
        }

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public void setIdnotoken(IdNoTokenBean idnotoken) {
            this.idnotoken = idnotoken;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The auth reply's idnotoken object is deserialized into this type. It has the same six fields
     * as WeixinIdNoTokenRequest.WeixinIdNoTokenBean but is a separate class. It implements
     * Serializable, while WeixinAuthBean does not.
     */
    public class IdNoTokenBean implements IBean, Serializable {
        private String front_token;
        private String front_key;
        private String back_token;
        private String back_key;
        private String body_token;
        private String body_key;

        public String getBack_key() {
            return back_key;
        }

        public String getBack_token() {
            return back_token;
        }

        public String getBody_key() {
            return body_key;
        }

        public String getBody_token() {
            return body_token;
        }

        public String getFront_key() {
            return front_key;
        }

        public String getFront_token() {
            return front_token;
        }

        public void setBack_key(String back_key) {
            this.back_key = back_key;
        }

        public void setBack_token(String back_token) {
            this.back_token = back_token;
        }

        public void setBody_key(String body_key) {
            this.body_key = body_key;
        }

        public void setBody_token(String body_token) {
            this.body_token = body_token;
        }

        public void setFront_key(String front_key) {
            this.front_key = front_key;
        }

        public void setFront_token(String front_token) {
            this.front_token = front_token;
        }
    }
}

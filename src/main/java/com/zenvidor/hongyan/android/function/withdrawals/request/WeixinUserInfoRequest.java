/*
 * Fetches the WeChat avatar URL and nickname for the current account from "weixin/userinfo" and
 * maps the JSON reply into WeixinUserInfoBean with Gson. WeixinUserInfoListener reads this bean to
 * fill the withdrawal screen. On error, that listener shows the local account's header and
 * nickname instead.
 */
package com.zenvidor.hongyan.android.function.withdrawals.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinUserInfoRequest extends BaseRequest<WeixinUserInfoRequest.WeixinUserInfoBean> {

    public WeixinUserInfoRequest(ResponseListener<WeixinUserInfoBean> listener) {
        super(ApiUrls.apiUrl("weixin/userinfo"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("beauty_id", AccountManager.getInstance().getAccountInfo().getUid());
        return map;
    }

    @Override
    public WeixinUserInfoBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // A malformed reply raises Gson's unchecked exception here, not JSONException.
        Gson gson = new Gson();
        WeixinUserInfoBean bean = gson.fromJson(response.toString(), WeixinUserInfoBean.class);
        return bean;
    }

    /**
     * Only headimgurl and nickname are taken from the reply, matched by exact key. A missing key
     * leaves its field null, and WeixinUserInfoListener passes that value straight to the image
     * loader or the text view.
     */
    public class WeixinUserInfoBean implements IBean {
        private String headimgurl;
        private String nickname;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}

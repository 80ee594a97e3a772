/*
 * Fetches a WeChat user's profile using an access token and open id taken from an earlier token
 * exchange. post sends a GET to the userinfo endpoint with the parameters from buildParams and
 * sets loading. WxUserInfoResponseListener parses the reply through parseResponse into a
 * WXUserInfo and passes it to the request's listeners. WxUserInfoErrorListener reports network
 * failures. The flow matches GetWxCodeRequest, which differs only in endpoint, parameters and
 * result type.
 */
package com.zenvidor.hongyan.android.wxapi;

import com.android.volley.Response;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.HttpRequester;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWxUserInfoRequest extends BaseRequest<GetWxUserInfoRequest.WXUserInfo> {
    

    /**
     * Both values are sent as query parameters and are not checked here, so a null is put into the
     * map as it stands.
     */
    private String accessToken;
    private String openId;

    /**
     * 缺少的参数 ：Access_token 接口调用凭证，Openid 普通用户的标识
     * @param responseListener
     */
    public GetWxUserInfoRequest(String accessToken, String openId, ResponseListener<WXUserInfo> responseListener) {
        super("https://api.weixin.qq.com/sns/userinfo", responseListener);
        this.accessToken = accessToken;
        this.openId = openId;
    }

    /**
     * Each call builds a new listener bound to this request.
     */
    private Response.ErrorListener errorListener() {
        return new WxUserInfoErrorListener(this);
    }

    private Response.Listener<JSONObject> responseListener() {
        return new WxUserInfoResponseListener(this);
    }

    @Override
    public void post() {
        // loading is set after dispatch and cleared by WxUserInfoResponseListener on any response,
        // including an unparsable one.
        HttpRequester.getJsonWithParams("https://api.weixin.qq.com/sns/userinfo", buildParams(), responseListener(), errorListener());
        loading = true;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        // The language is fixed, so the profile text comes back in the zh_CN form.
        params.put("lang", "zh_CN");
        return params;
    }

    @Override
    public WXUserInfo parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        // Gson maps the reply's keys to WXUserInfo fields by name; any key without a matching
        // field, such as the open id, is dropped.
        GetWxUserInfoRequest.WXUserInfo wxUserInfo = gson.fromJson(jsonObject.toString(), GetWxUserInfoRequest.WXUserInfo.class);
        return wxUserInfo;
    }


    /**
     * Profile data returned by the userinfo endpoint; field names mirror its JSON keys so Gson can
     * fill them.
     */
    public class WXUserInfo implements IBean {

        private String city;
        private String country;
        private String headimgurl;
        private String nickname;
        /**
         * A list because the endpoint returns an array for this key; it stays null when the key is
         * absent.
         */
        private List<String> privilege;
        private String province;
        /**
         * An int, so it reads as 0 when the reply omits the key.
         */
        private int sex;
        private String unionid;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getPrivilege() {
            return privilege;
        }

        public void setPrivilege(List<String> privilege) {
            this.privilege = privilege;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

    }

}

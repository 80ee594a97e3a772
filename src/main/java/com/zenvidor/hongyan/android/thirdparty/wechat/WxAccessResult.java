/*
 * Holds the outcome of a WeChat login: the token fields from authorization plus the profile fields
 * fetched afterwards. obtain fills only the token fields. WxUserInfoListener then sets the profile
 * fields one by one before handing the object to the caller. An object that only went through
 * obtain returns null from the profile getters and 0 from getSex.
 */
package com.zenvidor.hongyan.android.thirdparty.wechat;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class WxAccessResult implements IBean {

    private String access_token;
    private String city;
    private String country;
    /**
     * Expiry is kept as the string received and is not parsed into a number.
     */
    private String expires_in;
    private String headimgurl;
    private String nickname;
    private String openid;
    /**
     * Null until it is set from the profile response.
     */
    private List<String> privilege;
    private String province;
    private String refresh_token;
    /**
     * Stays 0 until setSex is called, since int fields default to 0.
     */
    private int sex;
    private String unionid;

    /**
     * Factory for the authorization stage that leaves city, country, headimgurl, nickname,
     * privilege, province and sex unset. Its parameter order differs from the field order, so
     * callers must match arguments by name rather than by position.
     */
    public static WxAccessResult obtain(String access_token, String
            expires_in, String refresh_token, String openid, String unionid) {
        WxAccessResult wxAccessResult = new WxAccessResult();
        wxAccessResult.access_token = access_token;
        wxAccessResult.expires_in = expires_in;
        wxAccessResult.refresh_token = refresh_token;
        wxAccessResult.openid = openid;
        wxAccessResult.unionid = unionid;
        return wxAccessResult;

    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public String getProvince() {
        return province;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}

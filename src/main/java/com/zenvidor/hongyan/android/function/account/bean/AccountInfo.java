/*
 * Holds the signed-in account's state: uid, tokens, rong_token and agora_token, profile fields
 * such as header, nickname, city and birthday, a login flag, and several int flags. The login
 * screens read it through AccountManager. They use rong_token to connect to Rong IM, and birthday,
 * city, nickname and header to decide whether the profile is complete. reset puts an existing
 * instance back into a logged-out state instead of creating a new object.
 */
package com.zenvidor.hongyan.android.function.account.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class AccountInfo implements IBean{

    public static final int ROLE_BEAUTY = 1;    // 美人
    public static final int ROLE_USER = 0;      // 普通用户

    private String uid;
    private String tokens;
    private String rong_token;
    private String header;
    private String nickname;
    private String level;
    private String wlrk;

    private boolean isLogin;

    private String city;
    private String birthday;

    private int biankuang;
    private int weideng;

    private int svip;
    private int role;
    private String lbs_city;
    private String agora_token;

    public String getAgora_token() {
        return agora_token;
    }

    public void setAgora_token(String agora_token) {
        this.agora_token = agora_token;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTokens() {
        return tokens;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getRong_token() {
        return rong_token;
    }

    public void setRong_token(String rong_token) {
        this.rong_token = rong_token;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getWlrk() {
        return wlrk;
    }

    public void setWlrk(String wlrk) {
        this.wlrk = wlrk;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBiankuang() {
        return biankuang;
    }

    public void setBiankuang(int biankuang) {
        this.biankuang = biankuang;
    }

    public int getWeideng() {
        return weideng;
    }

    public void setWeideng(int weideng) {
        this.weideng = weideng;
    }

    public int getSvip() {
        return svip;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public String getLbs_city() {
        return lbs_city;
    }

    public void setLbs_city(String lbs_city) {
        this.lbs_city = lbs_city;
    }

    /**
     * Only an svip of exactly 1 counts as VIP: the 0 left by reset gives false, and so would 2.
     */
    public boolean isVip() {
        return getSvip() == 1;
    }

    /**
     * Strings become null and isLogin becomes false, but biankuang and weideng become -1 rather
     * than the 0 a new instance starts with, and svip becomes 0, so isVip is false afterwards.
     * Code that checks those two ints after a logout should expect -1.
     */
    public void reset() {
        uid = null;
        tokens = null;
        rong_token = null;
        header = null;
        nickname = null;
        level = null;
        wlrk = null;
        isLogin = false;
        city = null;
        birthday = null;
        biankuang = -1;
        weideng = -1;
        svip = 0;
        lbs_city = null;
        agora_token = null;
    }
}

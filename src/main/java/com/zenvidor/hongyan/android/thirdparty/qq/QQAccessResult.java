package com.zenvidor.hongyan.android.thirdparty.qq;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * QQ 登录结果：授权信息，随后补上用户昵称和头像
 */
public class QQAccessResult implements IBean {

    /**
     * Expiry is kept as the string received, not as a number. The token and expiry have setters
     * only; nothing here reads them back.
     */
    private String access_token;
    private String expires_in;
    private String openid;
    private String nickname;
    private String figureurl_qq_1;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }
}

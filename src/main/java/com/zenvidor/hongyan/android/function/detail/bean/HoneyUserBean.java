/*
 * Carries one user shown on a profile's honey ranking: id, nickname, header image, level, honey
 * amount, svip, privatevip and role codes, extra info, two verification results, a comment and
 * closeness data. Getters and setters copy fields without checks. Both verifications use the
 * nested Auth type, which holds a message and a status code.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

import java.io.Serializable;

/**
 * 美女的用户，密友人，榜一
 **/

public class HoneyUserBean implements IBean {
    private String uid;
    private String nickname;
    private String header;
    private int level;
    private int honey_num;
    /**
     * svip, privatevip and role are int codes whose values this class does not interpret.
     */
    private int svip;
    private int privatevip;
    private int role;
    private ExtInfo u_ext;
    /**
     * car_id and id_card share the Auth type, so each carries its own msg and status; either stays
     * null until its setter runs.
     */
    private Auth car_id;
    private Auth id_card;
    /**
     * mComment uses the m prefix unlike its neighbours, and its accessors are getmComment and
     * setmComment.
     */
    private String mComment;
    private QinmiData qinmi_data;

    public Auth getCar_id() {
        return car_id;
    }

    public String getHeader() {
        return header;
    }

    public int getHoney_num() {
        return honey_num;
    }

    public Auth getId_card() {
        return id_card;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrivatevip() {
        return privatevip;
    }

    public QinmiData getQinmi_data() {
        return qinmi_data;
    }

    public int getRole() {
        return role;
    }

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public String getUid() {
        return uid;
    }

    public String getmComment() {
        return mComment;
    }

    public void setCar_id(Auth paramAuth) {
        car_id = paramAuth;
    }

    public void setHeader(String paramString) {
        header = paramString;
    }

    public void setHoney_num(int paramInt) {
        honey_num = paramInt;
    }

    public void setId_card(Auth paramAuth) {
        id_card = paramAuth;
    }

    public void setLevel(int paramInt) {
        level = paramInt;
    }

    public void setNickname(String paramString) {
        nickname = paramString;
    }

    public void setPrivatevip(int paramInt) {
        privatevip = paramInt;
    }

    public void setQinmi_data(QinmiData qinmiData) {
        qinmi_data = qinmiData;
    }

    public void setRole(int paramInt) {
        role = paramInt;
    }

    public void setSvip(int paramInt) {
        svip = paramInt;
    }

    public void setU_ext(ExtInfo paramExtInfo) {
        u_ext = paramExtInfo;
    }

    public void setUid(String paramString) {
        uid = paramString;
    }

    public void setmComment(String paramString) {
        mComment = paramString;
    }

    /**
     * Serializable verification result whose two fields are package-private, so code in this
     * package can read and write them directly as well as through the accessors.
     */
    public static class Auth implements IBean, Serializable {
        String msg;
        /**
         * status starts at 0 and msg at null until set.
         */
        int status;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public void setMsg(String paramString) {
            msg = paramString;
        }

        public void setStatus(int paramInt) {
            status = paramInt;
        }
    }
}

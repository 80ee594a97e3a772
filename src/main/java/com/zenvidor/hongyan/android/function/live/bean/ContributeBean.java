/*
 * Holds one user's entry: uid, nickname, avatar header, level, summed worth as text, qinmi_data
 * and ext info, plus two integer vip flags read through boolean helpers. Every setter stores its
 * argument unchanged, and every getter returns the stored value or reference.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

public class ContributeBean implements IBean {
    public static final String KEY_GONGXIANTOP = "gongxianTop";
    public static final String KEY_GUIBINTOP = "guibinTop";
    /**
     * Lists both key constants in declaration order, gongxianTop first then guibinTop, for code
     * that walks every key rather than naming each one.
     */
    public static final String[] KEYS = {KEY_GONGXIANTOP, KEY_GUIBINTOP};
    private int haoqi;
    private String header;
    private int level;
    private String nickname;
    private int privatevip;
    private QinmiData qinmi_data;
    /**
     * Kept as a String, so any numeric use needs the caller to parse it.
     */
    private String sum_worth;
    private int svip;
    private ExtInfo u_ext;
    private String uid;

    public int getHaoqi() {
        return this.haoqi;
    }

    public String getHeader() {
        return this.header;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPrivatevip() {
        return this.privatevip;
    }

    public QinmiData getQinmi_data() {
        return this.qinmi_data;
    }

    public String getSum_worth() {
        return this.sum_worth;
    }

    public int getSvip() {
        return this.svip;
    }

    public ExtInfo getU_ext() {
        return this.u_ext;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Only the exact value 1 counts as true, so 0, 2 or a negative privatevip all read as false.
     */
    public boolean isPrivateVip() {
        return this.privatevip == 1;
    }

    /**
     * Uses the same rule as isPrivateVip: svip must equal exactly 1, and the default 0 reads as
     * false.
     */
    public boolean isSvip() {
        return this.svip == 1;
    }

    public void setHaoqi(int haoqi) {
        this.haoqi = haoqi;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public void setQinmi_data(QinmiData qinmiData) {
        this.qinmi_data = qinmiData;
    }

    public void setSum_worth(String sumWorth) {
        this.sum_worth = sumWorth;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo extInfo) {
        this.u_ext = extInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

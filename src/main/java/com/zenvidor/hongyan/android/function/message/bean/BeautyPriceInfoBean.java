/*
 * Plain data holder for one profile's pricing and account snapshot. It stores identity and display
 * fields, several flags kept as text, a unit price with how it is charged, and the viewer's gold
 * balance. There is no logic: each getter returns the stored field and each setter overwrites it
 * without checks. The String fields start as null and the two int fields as 0 until they are set.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

import java.io.Serializable;

public class BeautyPriceInfoBean implements Serializable, IBean {

    private String beautyId;// 女神id
    private String good_star;
    private String header;// 女神头像
    /**
     * Held as a String rather than a boolean, like privatevip and svip below. Callers compare the
     * text themselves, and an unset value reads as null rather than false.
     */
    private String if_attention;// 是否关注
    private String nickname;// 姓名
    /**
     * Kept as text, so any arithmetic needs parsing first, and null or non-numeric text makes that
     * parse throw.
     */
    private String on_percent;// 比例
    private String privatevip;// 私聊vip
    private String svip;
    private ExtInfo u_ext;
    /**
     * Unlike the flag fields, the price is an int, so an unset price reads as 0 and not null. How
     * it is charged is stored separately as text in unit_price_way.
     */
    private int unit_price;// 单价
    private String unit_price_way;// 方式
    /**
     * An int, so a missing balance and an explicit zero both read as 0.
     */
    private int user_gold;//金币

    public String getBeautyId() {
        return beautyId;
    }

    public String getGood_star() {
        return good_star;
    }

    public String getHeader() {
        return header;
    }

    public String getIf_attention() {
        return if_attention;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOn_percent() {
        return on_percent;
    }

    public String getPrivatevip() {
        return privatevip;
    }

    public String getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public String getUnit_price_way() {
        return unit_price_way;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public void setBeautyId(String beautyId) {
        this.beautyId = beautyId;
    }

    public void setGood_star(String good_star) {
        this.good_star = good_star;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIf_attention(String if_attention) {
        this.if_attention = if_attention;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOn_percent(String on_percent) {
        this.on_percent = on_percent;
    }

    public void setPrivatevip(String privatevip) {
        this.privatevip = privatevip;
    }

    public void setSvip(String svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public void setUnit_price_way(String unit_price_way) {
        this.unit_price_way = unit_price_way;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }
}

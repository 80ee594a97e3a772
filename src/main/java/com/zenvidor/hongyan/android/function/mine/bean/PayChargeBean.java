/*
 * Describes one recharge plan: price, original price, diamonds received, a bonus description, a
 * corner badge text and type, and VIP tip text. It stores and returns values with no checks, is
 * Serializable, and PayChargeBeanV2 holds a list of these as its paycharge field.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 * 充值信息
 */
public class PayChargeBean implements IBean, Serializable {

    private int money;//充值方案的价格

    private int gold;//充值方案可获得的钻石数量

    private String back;//赠送产品的描述（返点钻石等）

    private String discount_text;//角标文本

    private int discount_type;//角标类型

    private String vip_tips;//VIP提示文案

    /**
     * Nothing here relates it to money; a plan with old_money 68 and money 60 simply holds both,
     * and any difference of 8 is for the caller to compute.
     */
    private int old_money;//充值原价

    public String getVip_tips() {
        return vip_tips;
    }

    public void setVip_tips(String vip_tips) {
        this.vip_tips = vip_tips;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }


    public int getOld_money() {
        return old_money;
    }

    public void setOld_money(int old_money) {
        this.old_money = old_money;
    }
}

/*
 * Holds one medal: lit and unlit image strings, a name, an id, an integer have flag and an
 * optional gold reward. Both Medal and its nested Award implement Serializable, so a medal can be
 * serialized together with its reward.
 */
package com.zenvidor.hongyan.android.common.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 *
 * 勋章
 */

public class Medal implements IBean,Serializable {

    private int have;
    private String des;
    private String light;//亮的勋章
    private String dark;//暗的勋章
    private String name;//勋章名称
    private int id;// Medal’s id
    private Award award;//领取勋章后的奖励
    private String des_youyuan;


    public Award getAward() {
        return award;
    }

    public String getDark() {
        return dark;
    }

    /**
     * Returns des_youyuan whenever it is non-null, even when it is an empty string, and falls back
     * to des only when des_youyuan is null; getDes_youyuan still returns the raw field.
     */
    public String getDes() {
        if(des_youyuan != null) {
            return des_youyuan;
        }else {
            return des;
        }
    }

    public String getDes_youyuan() {
        return des_youyuan;
    }

    public int getHave() {
        return have;
    }

    public int getId() {
        return id;
    }

    public String getLight() {
        return light;
    }

    public String getName() {
        return name;
    }

    public void setAward(Award award) {
        this.award = award;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDes_youyuan(String des_youyuan) {
        this.des_youyuan = des_youyuan;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reward attached to a medal; gold is public and also has accessors, so callers can change it
     * either way.
     */
    public static class Award implements Serializable,IBean{

        public int gold;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }
}

/*
 * Describes one entry in a list of users: beauty_uid and uid ints, nickname, header and src
 * strings, and age, level, honey and body measurements. Getters and setters pass values through
 * unchanged, with no checks. isRecommend sits beside these fields with its own default rather than
 * being set by an accessor.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class AttentBeautyBean implements IBean {

    private int age;
    private int beauty_uid;
    /**
     * Kept as a String while height, hip and waist are ints, so bust cannot join arithmetic or
     * numeric comparisons with them until it is parsed.
     */
    private String bust;
    private String header;
    private int height;
    private int hip;
    private int honey;
    private int level;
    private String nickname;
    private String src;
    private int uid;
    private int waist;

    /**
     * 是否为推荐数据
     */
    public boolean isRecommend = false;

    public int getAge() {
        return age;
    }

    public int getBeauty_uid() {
        return beauty_uid;
    }

    public String getBust() {
        return bust;
    }

    public String getHeader() {
        return header;
    }

    public int getHeight() {
        return height;
    }

    public int getHip() {
        return hip;
    }

    public int getHoney() {
        return honey;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSrc() {
        return src;
    }

    public int getUid() {
        return uid;
    }

    public int getWaist() {
        return waist;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeauty_uid(int beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHip(int hip) {
        this.hip = hip;
    }

    public void setHoney(int honey) {
        this.honey = honey;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWaist(int waist) {
        this.waist = waist;
    }
}

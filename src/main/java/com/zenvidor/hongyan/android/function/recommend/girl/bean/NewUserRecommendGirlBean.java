/*
 * Lightweight profile entry for new users: eight plain fields with getters and setters and no
 * derived values.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class NewUserRecommendGirlBean implements IBean{


    private int age;

    /**
     * Only a string id is stored; unlike GirlBean, there is no numeric uid to fall back to.
     */
    private String beauty_uid;

    private String header;

    private int height;

    private String job;

    private String nickname;

    private String tag;

    private String zodiac_sign;

    /**
     * Returns the raw value; the default of 22 that GirlBean.getAge applies does not exist here.
     */
    public int getAge() {
        return age;
    }

    public String getBeauty_uid() {
        return beauty_uid;
    }

    public String getHeader() {
        return header;
    }

    public int getHeight() {
        return height;
    }

    public String getJob() {
        return job;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTag() {
        return tag;
    }

    public String getZodiac_sign() {
        return zodiac_sign;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeauty_uid(String beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setZodiac_sign(String zodiac_sign) {
        this.zodiac_sign = zodiac_sign;
    }
}

/*
 * Holds a user profile: two ids, nickname, age, city, job, height, haoqi, header, src, level,
 * role, private_vip_remain and three nested objects of types QinmiData, ExtInfo and
 * BeautyWearInfoBean. Accessors store and return values unchanged, with no checks. Most scalar
 * values are Strings, so numeric use needs parsing, while level, role and private_vip_remain are
 * ints that read 0 until set. toString builds a one-line summary from part of these fields.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

public class BeautyBean implements IBean {


    /**
     * beauty_uid and uid are Strings here, while AttentBeautyBean keeps both as ints, so moving
     * ids between the two beans needs Integer.parseInt or String.valueOf.
     */
    private String beauty_uid;
    private String age;
    private String city;
    private String haoqi;
    private String header;
    private String height;
    private String job;
    private int private_vip_remain;
    //等级
    private int level;
    //昵称
    private String nickname;
    private String uid;

    /**
     * The object fields below are stored and returned as the same references the setters received,
     * with no copy; each is null until set, so callers check before reading into them.
     */
    private QinmiData qinmi_data;
    private int role;
    private String src;
    private ExtInfo u_ext;
    private BeautyWearInfoBean wear_gift_info;

    public String getAge() {
        return age;
    }

    public String getBeauty_uid() {
        return beauty_uid;
    }

    public String getCity() {
        return city;
    }

    public String getHaoqi() {
        return haoqi;
    }

    public String getHeader() {
        return header;
    }

    public String getHeight() {
        return height;
    }

    public String getJob() {
        return job;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrivate_vip_remain() {
        return private_vip_remain;
    }

    public QinmiData getQinmi_data() {
        return qinmi_data;
    }

    public int getRole() {
        return role;
    }

    public String getSrc() {
        return src;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public String getUid() {
        return uid;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBeauty_uid(String beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHaoqi(String haoqi) {
        this.haoqi = haoqi;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrivate_vip_remain(int private_vip_remain) {
        this.private_vip_remain = private_vip_remain;
    }

    public void setQinmi_data(QinmiData qinmi_data) {
        this.qinmi_data = qinmi_data;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }

    /**
     * Lists only ten of the sixteen fields, leaving out uid, role, src, qinmi_data, u_ext and
     * wear_gift_info. String values are quoted and null ones print as null, e.g. an unset nickname
     * gives nickname='null', while int fields print bare, as in level=3.
     */
    @Override
    public String toString() {
        return "BeautyBean{" +
                "beauty_uid='" + beauty_uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", age='" + age + '\'' +
                ", header='" + header + '\'' +
                ", level=" + level +
                ", height='" + height + '\'' +
                ", city='" + city + '\'' +
                ", haoqi='" + haoqi + '\'' +
                ", job='" + job + '\'' +
                ", private_vip_remain=" + private_vip_remain +

                '}';
    }
}

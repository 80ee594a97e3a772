/*
 * Stores one profile entry as plain data and also implements the recyclerview Item type, so it can
 * be placed directly in such a list. Most status values are kept as ints rather than booleans, so
 * callers compare numbers. Beyond the server-style fields, it carries a boolean shine flag and an
 * optional GirlBean reference, each with its own accessor pair.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.renrerel.devkit.recyclerview.Item;

public class BeautyItemBean implements IBean, Item {

    private int age;
    private int beautylevel;
    /**
     * busy_status, can_talk, is_auth_video, is_free and online are ints that default to 0 when
     * never set, so readers must compare values rather than test a boolean.
     */
    private int busy_status;
    private int can_talk;
    /**
     * Distance is kept as text, not a number, so any sorting or arithmetic on it needs parsing
     * first.
     */
    private String distance;
    private String header_url;
    /**
     * Height is an int here, while ChatListBean stores height as a String, so copying between the
     * two needs conversion.
     */
    private int height;
    private int id;
    private int is_auth_video;
    private int is_free;
    private String nickname;
    private int online;
    private String signature;
    private String text_introduction;
    /**
     * shine is false unless set; it is read through isShine, following the Java naming style for
     * boolean getters.
     */
    private boolean shine;
    /**
     * Null unless setGirlBean is called; the setter stores the given reference rather than a copy.
     */
    private GirlBean girlBean;

    public int getAge() {
        return age;
    }

    public int getBeautylevel() {
        return beautylevel;
    }

    public int getBusy_status() {
        return busy_status;
    }

    public int getCan_talk() {
        return can_talk;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader_url() {
        return header_url;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIs_auth_video() {
        return is_auth_video;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    public String getSignature() {
        return signature;
    }

    public String getText_introduction() {
        return text_introduction;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeautylevel(int beautylevel) {
        this.beautylevel = beautylevel;
    }

    public void setBusy_status(int busy_status) {
        this.busy_status = busy_status;
    }

    public void setCan_talk(int can_talk) {
        this.can_talk = can_talk;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_auth_video(int is_auth_video) {
        this.is_auth_video = is_auth_video;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setText_introduction(String text_introduction) {
        this.text_introduction = text_introduction;
    }

    public boolean isShine() {
        return shine;
    }

    public void setShine(boolean shine) {
        this.shine = shine;
    }

    public GirlBean getGirlBean() {
        return girlBean;
    }

    public void setGirlBean(GirlBean girlBean) {
        this.girlBean = girlBean;
    }
}

/*
 * Serializable data holder for another user's profile: level and experience, counts, VIP value,
 * received gifts, photos and medals, plus an error flag and message. Apart from plain getters and
 * setters, its only behaviour is sorting the medal list in place with MedalComparator. The nested
 * Medal2, Award and Gift classes hold their data in public fields.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OtherUserBean implements Serializable, IBean {

    /**
     * Public and defaults to false; nothing in this class sets it, so whoever builds the bean
     * decides its meaning alongside msg.
     */
    public boolean isError = false;

    private String header;
    private int level;
    private String nickname;
    private String level_name;
    private int exp;
    private int next_exp;
    private int attention_count;
    private int privatevip_count;
    private int svip;
    private Gift gift;
    /**
     * Backs both the photo and the photos accessor pairs, so setting through either name changes
     * what both getters return.
     */
    private List<Object> photo;
    private List<Medal2> medal;

    public int getAttention_count() {
        return attention_count;
    }

    public int getExp() {
        return exp;
    }

    public Gift getGift() {
        return gift;
    }

    public String getHeader() {
        return header;
    }

    public int getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public List<Medal2> getMedal() {
        return medal;
    }

    public int getNext_exp() {
        return next_exp;
    }

    public String getNickname() {
        return nickname;
    }

    public List<Object> getPhoto() {
        return photo;
    }

    public List<Object> getPhotos() {
        return this.photo;
    }

    public int getPrivatevip_count() {
        return privatevip_count;
    }

    public int getSvip() {
        return svip;
    }

    public void setAttention_count(int attention_count) {
        this.attention_count = attention_count;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMedal(List<Medal2> medal) {
        this.medal = medal;
    }

    public void setNext_exp(int next_exp) {
        this.next_exp = next_exp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(List<Object> photo) {
        this.photo = photo;
    }

    public void setPhotos(List<Object> photos) {
        this.photo = photos;
    }

    public void setPrivatevip_count(int privatevip_count) {
        this.privatevip_count = privatevip_count;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }


    /**
     * Sorts the stored list itself in place by each medal's have value, largest first; equal
     * values compare as 0. A null medal list makes the sort throw NullPointerException.
     */
    public void sortmMedalBeans() {
        Collections.sort(this.medal, new MedalComparator(this));// 按降序排序
    }

    /**
     * Only have has a getter, because it is the sort key MedalComparator reads; the other fields
     * are reached directly.
     */
    public static class Medal2 implements Serializable {
        public int id;
        public String name;
        public String dark;
        public String light;
        public String des;
        public int have;
        public Award award;

        public int getHave() {
            return have;
        }

    }

    /**
     * Holds the gold amount attached to a medal through Medal2.award.
     */
    public static class Award implements Serializable {
        public int gold;
    }

    /**
     * Holds the gift sum and a list of entries whose element type is left as Object.
     */
    public static class Gift implements Serializable {
        public int sum;
        public List<Object> nums;
    }

    /**
     * Error or status text printed by toString together with isError.
     */
    public String msg;

    @Override
    public String toString() {
        // Prints gift and the medal entries with Object's default toString, because Gift and
        // Medal2 do not override it.
        return "OtherUserBean{" +
                "header='" + header + '\'' +
                ", level=" + level +
                ", nickname='" + nickname + '\'' +
                ", level_name='" + level_name + '\'' +
                ", exp=" + exp +
                ", next_exp=" + next_exp +
                ", attention_count=" + attention_count +
                ", privatevip_count=" + privatevip_count +
                ", svip=" + svip +
                ", photo=" + photo +
                ", medal=" + medal +
                ", gift=" + gift +
                ", isError=" + isError +
                ", msg='" + msg + '\'' +
                '}';
    }
}

/*
 * Holds one entry of the chat list as plain data, with profile values, capability ints and price
 * strings. Two fields point to other beans, BeautyWearInfoBean and ExtInfo, and talk_label is a
 * list of strings. All access goes through paired getters and setters with no checks or
 * conversion, so any field can be null or 0 if it was never filled.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

import java.util.List;

/**
 * 用户对话列表
 */
public class ChatListBean implements IBean {


    private int age;

    private int beautylevel;

    /**
     * can_talk, can_video and can_voice are ints, so they default to 0 when absent and must be
     * compared by value.
     */
    private int can_talk;

    private int can_video;

    private int can_voice;

    /**
     * Distance is text, not a number; parse it before comparing or sorting.
     */
    private String distance;

    private String header_url;

    /**
     * Height is a String here, unlike the int height in BeautyItemBean, so moving data between the
     * two beans needs conversion.
     */
    private String height;

    private int id;

    /**
     * is_auth_video and is_free are int values that default to 0 when unset.
     */
    private int is_auth_video;
    private int is_free;

    private String nickname;

    private String signature;

    /**
     * The label list may be null; getTalk_label returns this same list object, so a caller's edits
     * change the bean.
     */
    private List<String> talk_label;

    /**
     * video_gold_svip and voice_gold_svip are Strings, so any numeric use needs parsing, and a
     * missing value stays null.
     */
    private String video_gold_svip;

    private String voice_gold_svip;

    /**
     * Nested bean, null unless set; the setter stores the reference it is given.
     */
    private BeautyWearInfoBean wear_gift_info;

    /**
     * Extra user data as an ExtInfo object; it is null when not provided, so callers check it
     * before reading from it.
     */
    private ExtInfo u_ext;

    public int getAge() {
        return age;
    }

    public int getBeautylevel() {
        return beautylevel;
    }

    public int getCan_talk() {
        return can_talk;
    }

    public int getCan_video() {
        return can_video;
    }

    public int getCan_voice() {
        return can_voice;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeader_url() {
        return header_url;
    }

    public String getHeight() {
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

    public String getSignature() {
        return signature;
    }

    public List<String> getTalk_label() {
        return talk_label;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public String getVideo_gold_svip() {
        return video_gold_svip;
    }

    public String getVoice_gold_svip() {
        return voice_gold_svip;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeautylevel(int beautylevel) {
        this.beautylevel = beautylevel;
    }

    public void setCan_talk(int can_talk) {
        this.can_talk = can_talk;
    }

    public void setCan_video(int can_video) {
        this.can_video = can_video;
    }

    public void setCan_voice(int can_voice) {
        this.can_voice = can_voice;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public void setHeight(String height) {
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

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTalk_label(List<String> talk_label) {
        this.talk_label = talk_label;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setVideo_gold_svip(String video_gold_svip) {
        this.video_gold_svip = video_gold_svip;
    }

    public void setVoice_gold_svip(String voice_gold_svip) {
        this.voice_gold_svip = voice_gold_svip;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }
}

/*
 * Holds the values named by its fields: three status codes, voice and video prices, gold, online
 * and room flags, age, level, message price, several tip texts and a nested BeautyWearInfoBean.
 * Each field is private, and its getter and setter pass the value through unchanged with no checks
 * or conversion. Unset numbers stay 0, and unset strings and the nested bean stay null.
 * Serializing an instance also writes out the nested bean, so its type must be Serializable too or
 * serialization fails.
 */
package com.zenvidor.hongyan.android.function.plugin.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;

import java.io.Serializable;

public class BeautyVoiceOrVideoInfoBean implements IBean, Serializable {

    /**
     * The status fields are plain ints with no constants or range checks here, so their meaning
     * rests with the code that fills and reads them.
     */
    private int video_status;
    private int voice_status;
    /**
     * Voice and video prices are floats, while msg_price below is an int, so equal amounts print
     * differently, for example 5.0 against 5.
     */
    private float video_price;
    private float voice_price;
    private int beauty_status;
    private int user_gold;
    private int online;
    /**
     * Kept as raw text; nothing in this class parses it into a time.
     */
    private String last_active_time;
    private int age;

    private int level;
    private int in_room;
    private int beauty_shutup;
    /**
     * May be null; the getter returns this same instance, so a caller's changes to it show up in
     * this bean.
     */
    private BeautyWearInfoBean wear_gift_info;

    private int msg_price;
    private String msg_tips;
    /**
     * Tip texts are stored and returned exactly as given.
     */
    private String vip_msg_tips;

    private String vip_video_price_tips;
    private String vip_voice_price_tips;

    public int getAge() {
        return age;
    }

    public int getBeauty_shutup() {
        return beauty_shutup;
    }

    public int getBeauty_status() {
        return beauty_status;
    }

    public int getIn_room() {
        return in_room;
    }

    public String getLast_active_time() {
        return last_active_time;
    }

    public int getLevel() {
        return level;
    }

    public int getMsg_price() {
        return msg_price;
    }

    public String getMsg_tips() {
        return msg_tips;
    }

    public int getOnline() {
        return online;
    }

    public int getUser_gold() {
        return user_gold;
    }

    public float getVideo_price() {
        return video_price;
    }

    public int getVideo_status() {
        return video_status;
    }

    public String getVip_msg_tips() {
        return vip_msg_tips;
    }

    public String getVip_video_price_tips() {
        return vip_video_price_tips;
    }

    public String getVip_voice_price_tips() {
        return vip_voice_price_tips;
    }

    public float getVoice_price() {
        return voice_price;
    }

    public int getVoice_status() {
        return voice_status;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    /**
     * Setters assign without validation, so negative or out-of-range values are kept as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setBeauty_shutup(int beauty_shutup) {
        this.beauty_shutup = beauty_shutup;
    }

    public void setBeauty_status(int beauty_status) {
        this.beauty_status = beauty_status;
    }

    public void setIn_room(int in_room) {
        this.in_room = in_room;
    }

    public void setLast_active_time(String last_active_time) {
        this.last_active_time = last_active_time;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg_price(int msg_price) {
        this.msg_price = msg_price;
    }

    public void setMsg_tips(String msg_tips) {
        this.msg_tips = msg_tips;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public void setVideo_price(float video_price) {
        this.video_price = video_price;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public void setVip_msg_tips(String vip_msg_tips) {
        this.vip_msg_tips = vip_msg_tips;
    }

    public void setVip_video_price_tips(String vip_video_price_tips) {
        this.vip_video_price_tips = vip_video_price_tips;
    }

    public void setVip_voice_price_tips(String vip_voice_price_tips) {
        this.vip_voice_price_tips = vip_voice_price_tips;
    }

    public void setVoice_price(float voice_price) {
        this.voice_price = voice_price;
    }

    public void setVoice_status(int voice_status) {
        this.voice_status = voice_status;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }

    /**
     * Prints only the first nine fields, video_status through age; level and every field declared
     * after it are left out of the text.
     */
    @Override
    public String toString() {
        return "BeautyVoiceOrVideoInfoBean{" +
                "video_status=" + video_status +
                ", voice_status=" + voice_status +
                ", video_price=" + video_price +
                ", voice_price=" + voice_price +
                ", beauty_status=" + beauty_status +
                ", user_gold=" + user_gold +
                ", online=" + online +
                ", last_active_time=" + last_active_time +
                ", age=" + age +
                '}';
    }
}

package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Holds a snapshot of status flags for a chat partner: live state, voice and video permissions,
 * shutup flags, two blacklist flags, svip and privatevip. Every flag is a plain int with no
 * validation on set. STATUS_YES and STATUS_NO give the 1 and 0 values, and
 * ImBeautyTalkStatusBean.TalkStatus compares its flags against STATUS_YES from this class.
 */
public class ImBeautyStatusBean implements IBean {
    /**
     * TalkStatus.isOpenVideo and isOpenVoice compare against this constant, so changing it changes
     * how those flags are read.
     */
    public static final int STATUS_YES = 1;
    public static final int STATUS_NO = 0;

    private int beauty_status;
    private int live_status;
    /**
     * live_id is a String while our_live_id is an int, so the two ids cannot be compared without
     * converting one of them.
     */
    private String live_id;
    private int can_voice;
    private int can_video;
    private int beauty_shutup;
    private int svip;
    private int shutup;
    private int our_live_id;
    /**
     * The two blacklist flags are separate ints, so each direction has to be checked on its own;
     * one being 0 says nothing about the other.
     */
    private int is_in_others_blacklist;
    private int is_others_in_myblacklist;
    private int privatevip;

    public int getBeauty_shutup() {
        return beauty_shutup;
    }

    public int getBeauty_status() {
        return beauty_status;
    }

    public int getCan_video() {
        return can_video;
    }

    public int getCan_voice() {
        return can_voice;
    }

    public int getIs_in_others_blacklist() {
        return is_in_others_blacklist;
    }

    public int getIs_others_in_myblacklist() {
        return is_others_in_myblacklist;
    }

    public String getLive_id() {
        return live_id;
    }

    public int getLive_status() {
        return live_status;
    }

    public int getOur_live_id() {
        return our_live_id;
    }

    public int getPrivatevip() {
        return privatevip;
    }

    public int getShutup() {
        return shutup;
    }

    public int getSvip() {
        return svip;
    }

    public void setBeauty_shutup(int beauty_shutup) {
        this.beauty_shutup = beauty_shutup;
    }

    public void setBeauty_status(int beauty_status) {
        this.beauty_status = beauty_status;
    }

    public void setCan_video(int can_video) {
        this.can_video = can_video;
    }

    public void setCan_voice(int can_voice) {
        this.can_voice = can_voice;
    }

    public void setIs_in_others_blacklist(int is_in_others_blacklist) {
        this.is_in_others_blacklist = is_in_others_blacklist;
    }

    public void setIs_others_in_myblacklist(int is_others_in_myblacklist) {
        this.is_others_in_myblacklist = is_others_in_myblacklist;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setOur_live_id(int our_live_id) {
        this.our_live_id = our_live_id;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public void setShutup(int shutup) {
        this.shutup = shutup;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }
}

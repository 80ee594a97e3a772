/*
 * Carries the profile and room state of one host: identity, age, height and measurements, level,
 * meili and fan counts, start time and time_diff, viewer count, share data and several integer
 * flags. Each flag is an int where exactly 1 means true, exposed raw through its getter and as a
 * boolean through an is-style method. getBWH joins the three measurement strings, and the share
 * helpers read through the nested ShareBean when one is present.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.share.ShareBean;

import java.io.Serializable;

/**
 * Because it is Serializable, its ShareBean and ExtInfo values must also be serializable for Java
 * serialization of a populated instance to succeed.
 */
public class LiveGirlBean implements Serializable, IBean {
    private int attend;
    private int beauty_age;
    private String beauty_bust;
    private int beauty_fans_num;
    private int beauty_height;
    private String beauty_hip;
    private int beauty_level;
    private int beauty_meili;
    private String beauty_nickname;
    private String beauty_uid;
    private String beauty_waist;
    private String header;
    /**
     * Raw int flag; Is_others_in_myblacklist turns it into a boolean.
     */
    private int is_others_in_myblacklist;
    private long live_start;
    private int person_num;
    private int privatevip;
    private int self_in_blacklist;
    private int self_shutupstatus;
    private ShareBean share;
    private int svip;
    private long time_diff;
    private ExtInfo u_ext;

    /**
     * Keeps the capitalized name as it stands and returns true only when the stored flag equals 1.
     */
    public boolean Is_others_in_myblacklist() {
        return this.is_others_in_myblacklist == 1;
    }

    public int getAttend() {
        return this.attend;
    }

    /**
     * Joins bust, waist and hip with hyphens in that order, so 86, 60 and 88 give 86-60-88; a
     * field that is still null appears as the text null through string concatenation.
     */
    public String getBWH() {
        return this.beauty_bust + "-" + this.beauty_waist + "-" + this.beauty_hip;
    }

    public int getBeauty_age() {
        return this.beauty_age;
    }

    public String getBeauty_bust() {
        return this.beauty_bust;
    }

    public int getBeauty_fans_num() {
        return this.beauty_fans_num;
    }

    public int getBeauty_height() {
        return this.beauty_height;
    }

    public String getBeauty_hip() {
        return this.beauty_hip;
    }

    public int getBeauty_level() {
        return this.beauty_level;
    }

    public int getBeauty_meili() {
        return this.beauty_meili;
    }

    public String getBeauty_nickname() {
        return this.beauty_nickname;
    }

    public String getBeauty_uid() {
        return this.beauty_uid;
    }

    public String getBeauty_waist() {
        return this.beauty_waist;
    }

    public String getHeader() {
        return this.header;
    }

    public int getIs_others_in_myblacklist() {
        return this.is_others_in_myblacklist;
    }

    public long getLive_start() {
        return this.live_start;
    }

    public int getPerson_num() {
        return this.person_num;
    }

    public int getPrivatevip() {
        return this.privatevip;
    }

    public int getSelf_in_blacklist() {
        return this.self_in_blacklist;
    }

    public int getSelf_shutupstatus() {
        return this.self_shutupstatus;
    }

    public ShareBean getShare() {
        return this.share;
    }

    /**
     * Returns null instead of throwing when no share object is set; otherwise it delegates to
     * ShareBean.getThumbnailUrl.
     */
    public String getShareThumbnailUrl() {
        return this.share == null ? null : this.share.getThumbnailUrl();
    }

    /**
     * Uses the same null guard as getShareThumbnailUrl and otherwise delegates to
     * ShareBean.getUrl.
     */
    public String getShareUrl() {
        return this.share == null ? null : this.share.getUrl();
    }

    public int getSvip() {
        return this.svip;
    }

    public long getTime_diff() {
        return this.time_diff;
    }

    public ExtInfo getU_ext() {
        return this.u_ext;
    }

    /**
     * Reads self_shutupstatus and is true only when that value is 1.
     */
    public boolean isAbandon() {
        return this.self_shutupstatus == 1;
    }

    /**
     * Every flag here follows one rule: exactly 1 is true, and any other value, including the
     * default 0, is false.
     */
    public boolean isAttend() {
        return this.attend == 1;
    }

    public boolean isPrivatevip() {
        return this.privatevip == 1;
    }

    public boolean isSelf_in_blacklist() {
        return this.self_in_blacklist == 1;
    }

    public boolean isSvip() {
        return this.svip == 1;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public void setBeauty_age(int beautyAge) {
        this.beauty_age = beautyAge;
    }

    public void setBeauty_bust(String beautyBust) {
        this.beauty_bust = beautyBust;
    }

    public void setBeauty_fans_num(int beautyFansNum) {
        this.beauty_fans_num = beautyFansNum;
    }

    public void setBeauty_height(int beautyHeight) {
        this.beauty_height = beautyHeight;
    }

    public void setBeauty_hip(String beautyHip) {
        this.beauty_hip = beautyHip;
    }

    public void setBeauty_level(int beautyLevel) {
        this.beauty_level = beautyLevel;
    }

    public void setBeauty_meili(int beautyMeili) {
        this.beauty_meili = beautyMeili;
    }

    public void setBeauty_nickname(String beautyNickname) {
        this.beauty_nickname = beautyNickname;
    }

    public void setBeauty_uid(String beautyUid) {
        this.beauty_uid = beautyUid;
    }

    public void setBeauty_waist(String beautyWaist) {
        this.beauty_waist = beautyWaist;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIs_others_in_myblacklist(int isOthersInMyblacklist) {
        this.is_others_in_myblacklist = isOthersInMyblacklist;
    }

    public void setLive_start(long liveStart) {
        this.live_start = liveStart;
    }

    public void setPerson_num(int personNum) {
        this.person_num = personNum;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public void setSelf_in_blacklist(int selfInBlacklist) {
        this.self_in_blacklist = selfInBlacklist;
    }

    public void setSelf_shutupstatus(int selfShutupstatus) {
        this.self_shutupstatus = selfShutupstatus;
    }

    public void setShare(ShareBean shareBean) {
        this.share = shareBean;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setTime_diff(long timeDiff) {
        this.time_diff = timeDiff;
    }

    public void setU_ext(ExtInfo extInfo) {
        this.u_ext = extInfo;
    }
}

/*
 * Describes one microphone seat: the occupant's uid, nickname and avatar, an MVP value, a seat
 * number, a team number, a role, a status, worn gift info, and a flag for the voice animation. All
 * accessors are plain reads and writes. The fields other than role have no access modifier, so
 * classes in the same package can also read and write them directly without going through the
 * setters.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;

import java.io.Serializable;

public class MicroPosBean implements IBean, Serializable {
    /**
     * These three constants are the values status is compared against. setStatus accepts any int,
     * so a value outside 0 to 2 is stored unchanged.
     */
    public static final int MICRO_STATUS_NORMAL = 0;
    public static final int MICRO_STATUS_BAN = 1; //被禁麦
    public static final int MICRO_STATUS_CLOSE = 2; //关闭语音

    int uid;
    int is_mvp;
    String nickname;

    int status;
    String avatar;
    int num;
    int team_num;
    /**
     * Java serialization writes this object as part of the seat, so its runtime class must be
     * Serializable whenever it is non-null.
     */
    BeautyWearInfoBean wear_gift_info;

    /**
     * This is a local display flag that starts as false and changes only through
     * setDoShowVoiceAnim.
     */
    boolean doShowVoiceAnim;

    public String getAvatar() {
        return avatar;
    }

    public int getIs_mvp() {
        return is_mvp;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNum() {
        return num;
    }

    public int getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public int getTeam_num() {
        return team_num;
    }

    public int getUid() {
        return uid;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    public boolean isDoShowVoiceAnim() {
        return doShowVoiceAnim;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoShowVoiceAnim(boolean doShowVoiceAnim) {
        this.doShowVoiceAnim = doShowVoiceAnim;
    }

    public void setIs_mvp(int is_mvp) {
        this.is_mvp = is_mvp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeam_num(int team_num) {
        this.team_num = team_num;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }

    /**
     * Although declared after the methods, role is an ordinary private field read by getRole and
     * written by setRole, and it defaults to 0.
     */
    private int role;

}

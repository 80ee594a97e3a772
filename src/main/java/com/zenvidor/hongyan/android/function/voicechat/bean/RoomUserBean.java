/*
 * Describes one room user as mutable fields with getters and setters: avatar, level, MVP and role
 * codes, topboard, uid, nickname, and family id, name and level. No method does more than read or
 * write its own field.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class RoomUserBean implements IBean {

    private String avatar;
    private int level;
    /**
     * Upper-case name, so its accessors are getMVP and setMVP rather than camel case.
     */
    private int MVP;
    private int role;
    private int topboard;
    /**
     * The user id is a String here, whereas AnimItem in the gift controller holds the sender uid
     * as an int.
     */
    private String uid;
    private String nickname;
    /**
     * Family fields are camelCase, unlike family_id in RoomHeartBeatBean.
     */
    private int familyId;
    private String familyName;
    private int familyLevel;

    public String getAvatar() {
        return avatar;
    }

    public int getFamilyId() {
        return familyId;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getLevel() {
        return level;
    }

    public int getMVP() {
        return MVP;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public int getTopboard() {
        return topboard;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMVP(int MVP) {
        this.MVP = MVP;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setTopboard(int topboard) {
        this.topboard = topboard;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

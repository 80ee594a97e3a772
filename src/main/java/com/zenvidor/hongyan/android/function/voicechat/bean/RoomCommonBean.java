/*
 * Holds one public-screen message for a voice chat room. The type field selects the kind of
 * message from the TYPE_ constants, and the remaining fields carry the text, the sender and
 * target, gift details, rank values and a family badge. One constructor takes raw text, and the
 * other takes the gift-style fields. Everything else is filled by setters and stays 0 or null
 * until then. The badge is built inside the object from three values instead of being passed in.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

public class RoomCommonBean implements IBean {

    /**
     * Values for the role field. setRole does not limit the field to these two values.
     */
    public static final int ROLE_UER = 0;
    public static final int ROLE_BEAUTY = 1;

    /**
     * Values for the type field, numbered 0 through 6. Both constructors and setType store any int
     * without checking that it is one of these.
     */
    public static final int TYPE_SYSMSG = 0;//系统
    public static final int TYPE_COMMENT = 1;//留言
    public static final int TYPE_ENTRY = 2;//进入
    public static final int TYPE_GIFT = 3;//送礼
    public static final int TYPE_TICKET = 4;//球票
    public static final int TYPE_ANNOUNCEMENT = 5;//群公告
    public static final int TYPE_PUBLIC_MESSAGE = 6;//喇叭

    /**
     * Declared as CharSequence instead of String, so the message text can be any CharSequence
     * implementation and is returned as the same object.
     */
    private CharSequence txt;
    private String avatar;
    private String nickname;
    /**
     * uid is a String here, while the other beans in this package hold uid as an int.
     */
    private String uid;

    private String targetAvatar;
    private String targetNickName;

    private int role;
    /**
     * The capitalised field name is matched by getMVP and setMVP.
     */
    private int MVP;
    private int level;
    private int topboard;
    private String giftName;
    private int giftNum;
    private int giftGold;

    private int type;//用于标识公屏消息类型

    private FamilyMineInfo.WearingBadge mWearingBadge;

    /**
     * Fills type, nickname, level, targetNickName, giftNum and giftName. txt, avatar, uid,
     * targetAvatar, role, MVP, topboard, giftGold and the badge stay null or 0. For example, new
     * RoomCommonBean(TYPE_GIFT, name, 5, target, 2, gift) leaves getTxt() returning null.
     */
    public RoomCommonBean(int type, String nickname, int level, String targetNickName, int giftNum, String giftName) {
        this.type = type;
        this.nickname = nickname;
        this.level = level;
        this.targetNickName = targetNickName;
        this.giftNum = giftNum;
        this.giftName = giftName;
    }

    /**
     * Sets only txt and type, so nickname, level and all the gift fields stay null or 0 until
     * their setters are called.
     */
    public RoomCommonBean(CharSequence txt, int type) {
        this.txt = txt;
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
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

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public int getTopboard() {
        return topboard;
    }

    public CharSequence getTxt() {
        return txt;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns null until setWearingBadge has been called at least once.
     */
    public FamilyMineInfo.WearingBadge getWearingBadge() {
        return mWearingBadge;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftGold(int giftGold) {
        this.giftGold = giftGold;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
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

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setTopboard(int topboard) {
        this.topboard = topboard;
    }

    public void setTxt(CharSequence txt) {
        this.txt = txt;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each call creates a new WearingBadge and replaces any earlier one, so a badge returned by an
     * earlier getWearingBadge call is no longer the one held. No setter takes a ready-made badge,
     * so the badge always comes from these three values.
     */
    public void setWearingBadge(int familyId, String familyName, int level) {
        this.mWearingBadge = new FamilyMineInfo.WearingBadge();
        mWearingBadge.setFamily_id(familyId);
        mWearingBadge.setFamily_name(familyName);
        mWearingBadge.setLevel(level);
    }
}

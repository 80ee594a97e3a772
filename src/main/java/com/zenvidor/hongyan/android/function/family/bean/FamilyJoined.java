/*
 * Data holder for one family the user has joined: avatar, id, name, level, chat room id, score and
 * a worn flag, each with a plain getter and setter. FamilyManageAdapter renders one row per
 * instance and matches on family_id in findFamilyById.
 */
package com.zenvidor.hongyan.android.function.family.bean;

import com.renrerel.devkit.recyclerview.Item;
import com.zenvidor.hongyan.android.common.IBean;

public class FamilyJoined implements IBean, Item {

    private String family_avatar;
    private int family_id;
    private String family_name;
    /**
     * Read as a flag: 1 shows the row's checkbox checked, and 0 makes a tap ask for wearing; any
     * other value shows unchecked, yet a tap then asks for removal.
     */
    private int is_wore;
    private int level;
    /**
     * Shown through the family_chat_room_id format string in the manage list.
     */
    private int room_id;
    /**
     * Shown through the family_score_count format string in the manage list.
     */
    private int score;

    public String getFamily_avatar() {
        return family_avatar;
    }

    public int getFamily_id() {
        return family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getIs_wore() {
        return is_wore;
    }

    public int getLevel() {
        return level;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getScore() {
        return score;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setIs_wore(int is_wore) {
        this.is_wore = is_wore;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

}

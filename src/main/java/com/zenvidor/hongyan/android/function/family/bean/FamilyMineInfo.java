/*
 * Holds a family's details: identity and avatar, level, member count, price, ranking and score,
 * membership and worn flags, how many emblems can be worn, the worn emblem and the family's
 * missions. Two nested types carry the structured parts, WearingBadge for the worn emblem and
 * FamilyQuest for each mission, the latter being what QuestAdapter lists. The outer class and both
 * nested classes implement Serializable, so the whole object, including wore_emblem and the
 * mission entries, can be written out together. Every accessor is a plain getter or setter with no
 * checks or copying.
 */
package com.zenvidor.hongyan.android.function.family.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.List;

public class FamilyMineInfo implements IBean, Serializable {

    /**
     * Kept as a String, whereas FamilyJoined holds its chat room id as an int.
     */
    private String chat_room_id;
    private String family_avatar;
    private int family_id;
    private int family_level;
    private int family_member_count;
    private String family_name;
    private int family_price;
    private int family_ranking;
    private int family_score;
    /**
     * Both flags are plain ints, so nothing here restricts them to 0 and 1.
     */
    private int is_member;
    private int is_wore;
    private int wearable_emblem_count;
    /**
     * Null until set; callers reading its fields must handle a family with no worn emblem.
     */
    private WearingBadge wore_emblem;
    /**
     * Declared as List, so whether this object serializes also depends on the concrete list stored
     * here. getMissions returns this same list, so a caller that passes it to
     * QuestAdapter.setQuests shares one list with the adapter.
     */
    private List<FamilyQuest> missions;

    public String getChat_room_id() {
        return chat_room_id;
    }

    public String getFamily_avatar() {
        return family_avatar;
    }

    public int getFamily_id() {
        return family_id;
    }

    public int getFamily_level() {
        return family_level;
    }

    public int getFamily_member_count() {
        return family_member_count;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getFamily_price() {
        return family_price;
    }

    public int getFamily_ranking() {
        return family_ranking;
    }

    public int getFamily_score() {
        return family_score;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_wore() {
        return is_wore;
    }

    public List<FamilyQuest> getMissions() {
        return missions;
    }

    public int getWearable_emblem_count() {
        return wearable_emblem_count;
    }

    public WearingBadge getWore_emblem() {
        return wore_emblem;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public void setFamily_level(int family_level) {
        this.family_level = family_level;
    }

    public void setFamily_member_count(int family_member_count) {
        this.family_member_count = family_member_count;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setFamily_price(int family_price) {
        this.family_price = family_price;
    }

    public void setFamily_ranking(int family_ranking) {
        this.family_ranking = family_ranking;
    }

    public void setFamily_score(int family_score) {
        this.family_score = family_score;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public void setIs_wore(int is_wore) {
        this.is_wore = is_wore;
    }

    public void setMissions(List<FamilyQuest> missions) {
        this.missions = missions;
    }

    public void setWearable_emblem_count(int wearable_emblem_count) {
        this.wearable_emblem_count = wearable_emblem_count;
    }

    public void setWore_emblem(WearingBadge wore_emblem) {
        this.wore_emblem = wore_emblem;
    }

    /**
     * The emblem currently worn, with family id, name and level; name and level are the same pair
     * FamilyManageAdapter feeds to BadgeLevelView from a FamilyJoined. Being static, it holds no
     * reference to an outer FamilyMineInfo and serializes on its own.
     */
    public static class WearingBadge implements IBean, Serializable{

        private int family_id;
        private String family_name;
        private int level;

        public int getFamily_id() {
            return family_id;
        }

        public String getFamily_name() {
            return family_name;
        }

        public int getLevel() {
            return level;
        }

        public void setFamily_id(int family_id) {
            this.family_id = family_id;
        }

        public void setFamily_name(String family_name) {
            this.family_name = family_name;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * One mission: QuestAdapter shows mission_name and mission_tips as text and shows the
     * completion marker only when is_complete is 1. Static for the same reason as WearingBadge.
     */
    public static class FamilyQuest implements IBean, Serializable {

        private int is_complete;
        private String mission_name;
        private String mission_tips;

        public int getIs_complete() {
            return is_complete;
        }

        public String getMission_name() {
            return mission_name;
        }

        public String getMission_tips() {
            return mission_tips;
        }

        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public void setMission_name(String mission_name) {
            this.mission_name = mission_name;
        }

        public void setMission_tips(String mission_tips) {
            this.mission_tips = mission_tips;
        }
    }
}

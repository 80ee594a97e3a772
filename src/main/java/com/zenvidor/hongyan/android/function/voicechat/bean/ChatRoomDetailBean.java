/*
 * Holds the state of one voice chat room as plain fields: room and owner details, activity
 * details, family details, channel name and key, MVP and top user, and a PK block with its team
 * list. It has no logic: each getter returns its field as stored and each setter overwrites it
 * without checks. Fields that are never set keep Java defaults, which are 0 for numbers and null
 * for the strings, the team list and the badge. The team list reuses PKActBean.Team and the worn
 * emblem reuses FamilyMineInfo.WearingBadge.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing
 * fields or methods changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException. Java serialization also writes wore_emblem and the
 * objects in teams, so their runtime classes must be Serializable whenever they are non-null.
 */
public class ChatRoomDetailBean implements Serializable, IBean {

    /**
     * This is the only field declared long. Every other numeric field here is int, so a value
     * above 2147483647 fits here but would not fit in any of the time fields below.
     */
    private long server_time;
    private int act_id;
    private int act_owner_id;
    private String act_owner_nickname;
    private String act_owner_avatar;
    private int act_status;
    private int act_start_time;
    private int act_end_time;
    private int is_followed;
    private String channel_key;
    private String channel_name;
    /**
     * Two accessor pairs reach this one field: getMvp_user/setMvp_user and
     * getmvp_user/setmvp_user. A write through either pair is seen by both getters.
     */
    private int mvp_user;
    private int score;
    /**
     * Only the lowercase pair gettop_user/settop_user reaches this field. There is no getTop_user,
     * unlike top_user_avatar, which is read through getTop_user_avatar.
     */
    private int top_user;
    private String top_user_avatar;
    private int family_id;
    private String family_name;
    private int family_member_count;
    private String announcement;
    private int disablesendmsg;
    private String owner_nickname;
    private String owner_avatar;
    private int heartbeat_interval;
    private int user_act_status;
    private int room_id;
    private String room_name;
    private String room_picture;
    private String room_subtitle;
    private int online_users;
    private int owner_uid;
    private int screen_status;
    private int mvp_beauty;
    /**
     * The badge is held by reference. The getter returns the same instance the setter received, so
     * changes made to that object later show up here too.
     */
    private FamilyMineInfo.WearingBadge wore_emblem;

    /**
     * The PK block carries the same fields as PKActBean, plus pk_status and winner_team, which
     * PKActBean does not have.
     */
    private int pk_status;
    private int pk_result_end_time;
    private int pk_start_time;
    private int pk_end_time;
    private String pk_theme;
    private String pk_id;
    private int pk_burst_start_time;
    private int pk_burst_end_time;
    private int user_pk_team;
    /**
     * setTeams keeps the caller's list reference without copying it. A null list stays null, and
     * later changes to the caller's list are visible through getTeams.
     */
    private List<PKActBean.Team> teams;
    private int winner_team;

    public int getAct_end_time() {
        return act_end_time;
    }

    public int getAct_id() {
        return act_id;
    }

    public String getAct_owner_avatar() {
        return act_owner_avatar;
    }

    public int getAct_owner_id() {
        return act_owner_id;
    }

    public String getAct_owner_nickname() {
        return act_owner_nickname;
    }

    public int getAct_start_time() {
        return act_start_time;
    }

    public int getAct_status() {
        return act_status;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getDisablesendmsg() {
        return disablesendmsg;
    }

    public int getFamily_id() {
        return family_id;
    }

    public int getFamily_member_count() {
        return family_member_count;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getHeartbeat_interval() {
        return heartbeat_interval;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public int getMvp_beauty() {
        return mvp_beauty;
    }

    public int getMvp_user() {
        return mvp_user;
    }

    public int getOnline_users() {
        return online_users;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public String getOwner_nickname() {
        return owner_nickname;
    }

    public int getOwner_uid() {
        return owner_uid;
    }

    public int getPk_end_time() {
        return pk_end_time;
    }

    public String getPk_id() {
        return pk_id;
    }

    public int getPk_result_end_time() {
        return pk_result_end_time;
    }

    public int getPk_start_time() {
        return pk_start_time;
    }

    public int getPk_status() {
        return pk_status;
    }

    public String getPk_theme() {
        return pk_theme;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_picture() {
        return room_picture;
    }

    public String getRoom_subtitle() {
        return room_subtitle;
    }

    public int getScore() {
        return score;
    }

    public int getScreen_status() {
        return screen_status;
    }

    public long getServer_time() {
        return server_time;
    }

    /**
     * Returns null if teams was never set, so callers that loop over the result must check for
     * null first.
     */
    public List<PKActBean.Team> getTeams() {
        return teams;
    }

    public String getTop_user_avatar() {
        return top_user_avatar;
    }

    public int getUser_act_status() {
        return user_act_status;
    }

    public int getUser_pk_team() {
        return user_pk_team;
    }

    public int getWinner_team() {
        return winner_team;
    }

    public FamilyMineInfo.WearingBadge getWore_emblem() {
        return wore_emblem;
    }

    public int getPk_burst_start_time() {
        return pk_burst_start_time;
    }

    public int getPk_burst_end_time() {
        return pk_burst_end_time;
    }

    /**
     * Returns the same mvp_user value as getMvp_user.
     */
    public int getmvp_user() {
        return mvp_user;
    }

    /**
     * This is the only getter that reads top_user.
     */
    public int gettop_user() {
        return top_user;
    }

    public void setAct_end_time(int act_end_time) {
        this.act_end_time = act_end_time;
    }

    public void setAct_id(int act_id) {
        this.act_id = act_id;
    }

    public void setAct_owner_avatar(String act_owner_avatar) {
        this.act_owner_avatar = act_owner_avatar;
    }

    public void setAct_owner_id(int act_owner_id) {
        this.act_owner_id = act_owner_id;
    }

    public void setAct_owner_nickname(String act_owner_nickname) {
        this.act_owner_nickname = act_owner_nickname;
    }

    public void setAct_start_time(int act_start_time) {
        this.act_start_time = act_start_time;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setDisablesendmsg(int disablesendmsg) {
        this.disablesendmsg = disablesendmsg;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public void setFamily_member_count(int family_member_count) {
        this.family_member_count = family_member_count;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setHeartbeat_interval(int heartbeat_interval) {
        this.heartbeat_interval = heartbeat_interval;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public void setMvp_beauty(int mvp_beauty) {
        this.mvp_beauty = mvp_beauty;
    }

    public void setMvp_user(int mvp_user) {
        this.mvp_user = mvp_user;
    }

    public void setOnline_users(int online_users) {
        this.online_users = online_users;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public void setOwner_nickname(String owner_nickname) {
        this.owner_nickname = owner_nickname;
    }

    public void setOwner_uid(int owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setPk_end_time(int pk_end_time) {
        this.pk_end_time = pk_end_time;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setPk_result_end_time(int pk_result_end_time) {
        this.pk_result_end_time = pk_result_end_time;
    }

    public void setPk_start_time(int pk_start_time) {
        this.pk_start_time = pk_start_time;
    }

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public void setPk_theme(String pk_theme) {
        this.pk_theme = pk_theme;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRoom_picture(String room_picture) {
        this.room_picture = room_picture;
    }

    public void setRoom_subtitle(String room_subtitle) {
        this.room_subtitle = room_subtitle;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScreen_status(int screen_status) {
        this.screen_status = screen_status;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setTeams(List<PKActBean.Team> teams) {
        this.teams = teams;
    }

    public void setTop_user_avatar(String top_user_avatar) {
        this.top_user_avatar = top_user_avatar;
    }

    public void setUser_act_status(int user_act_status) {
        this.user_act_status = user_act_status;
    }

    public void setUser_pk_team(int user_pk_team) {
        this.user_pk_team = user_pk_team;
    }

    public void setWinner_team(int winner_team) {
        this.winner_team = winner_team;
    }

    public void setWore_emblem(FamilyMineInfo.WearingBadge wore_emblem) {
        this.wore_emblem = wore_emblem;
    }

    public void setPk_burst_start_time(int pk_burst_start_time) {
        this.pk_burst_start_time = pk_burst_start_time;
    }

    public void setPk_burst_end_time(int pk_burst_end_time) {
        this.pk_burst_end_time = pk_burst_end_time;
    }

    /**
     * Writes the same field as setMvp_user, so the last write through either method wins.
     */
    public void setmvp_user(int mvp_user) {
        this.mvp_user = mvp_user;
    }

    /**
     * This is the only setter that writes top_user.
     */
    public void settop_user(int top_user) {
        this.top_user = top_user;
    }
}

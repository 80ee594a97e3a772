/*
 * Holds one room status snapshot as plain fields with getters and setters and no other logic: room
 * name, online count, screen and PK status, top and MVP users, family data, score, winner team,
 * the microphone seat list, PK teams and a worn badge. Nothing is validated or copied, so list and
 * object fields stay null until set and int fields read 0.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;

import java.util.List;

public class RoomHeartBeatBean implements IBean {

    private String room_name;
    private int online_users;
    private int screen_status;
    private int top_user;
    private String top_user_avatar;
    /**
     * Kept as a long, unlike the other numeric fields, so values beyond the int range are not
     * lost.
     */
    private long server_time;
    /**
     * Stored as an int code; nothing in this class maps it to true or false, and an unset value
     * reads 0.
     */
    private int has_manager;
    private int mvp_user;
    private int mvp_beauty;
    private int family_id;
    private String family_name;
    private int pk_status;
    private int family_member_count;
    private int score;
    private int winner_team;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * later changes to the list are seen through this bean.
     */
    private List<MicroPosBean> microphones;
    /**
     * Team entries use the Team type nested in PKActBean; null until setTeams is called.
     */
    private List<PKActBean.Team> teams;
    /**
     * Badge type nested in FamilyMineInfo from the family package.
     */
    private FamilyMineInfo.WearingBadge wore_emblem;

    public int getFamily_id() {
        return family_id;
    }

    public int getFamily_member_count() {
        return family_member_count;
    }

    public String getFamily_name() {
        return family_name;
    }

    public int getHas_manager() {
        return has_manager;
    }

    public List<MicroPosBean> getMicrophones() {
        return microphones;
    }

    public int getMvp_beauty() {
        return mvp_beauty;
    }

    /**
     * getMvp_user and getmvp_user both return this same field.
     */
    public int getMvp_user() {
        return mvp_user;
    }

    public int getOnline_users() {
        return online_users;
    }

    public int getPk_status() {
        return pk_status;
    }

    public String getRoom_name() {
        return room_name;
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

    public List<PKActBean.Team> getTeams() {
        return teams;
    }

    public int getTop_user() {
        return top_user;
    }

    public String getTop_user_avatar() {
        return top_user_avatar;
    }

    public int getWinner_team() {
        return winner_team;
    }

    public FamilyMineInfo.WearingBadge getWore_emblem() {
        return wore_emblem;
    }

    /**
     * Lower-case twin of getMvp_user; both read mvp_user, so either name gives the same value.
     */
    public int getmvp_user() {
        return mvp_user;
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

    public void setHas_manager(int has_manager) {
        this.has_manager = has_manager;
    }

    public void setMicrophones(List<MicroPosBean> microphones) {
        this.microphones = microphones;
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

    public void setPk_status(int pk_status) {
        this.pk_status = pk_status;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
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

    public void setTop_user(int top_user) {
        this.top_user = top_user;
    }

    public void setTop_user_avatar(String top_user_avatar) {
        this.top_user_avatar = top_user_avatar;
    }

    public void setWinner_team(int winner_team) {
        this.winner_team = winner_team;
    }

    public void setWore_emblem(FamilyMineInfo.WearingBadge wore_emblem) {
        this.wore_emblem = wore_emblem;
    }

    /**
     * Writes the same field as setMvp_user, so a value set through either setter is returned by
     * both getters.
     */
    public void setmvp_user(int mvp_user) {
        this.mvp_user = mvp_user;
    }
}

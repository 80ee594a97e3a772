/*
 * Holds one PK contest: a long server time, a PK id and theme, int start, end, burst-start and
 * burst-end times, and a list of Team entries. The user's team number and a result end time are
 * also held here. The only constructor fills the first eight of these, and user_pk_team and
 * pk_result_end_time stay 0 until their setters run. The nested Team class is also used by
 * ChatRoomDetailBean for its team list.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.List;

public class PKActBean implements IBean, Serializable {

    private long server_time;
    private String pk_id;
    private String pk_theme;
    private int pk_start_time;
    private int pk_end_time;
    private int pk_burst_start_time;
    private int pk_burst_end_time;
    private List<Team> teams;

    private int user_pk_team;

    /**
     * This is the only constructor, so every instance is built from all eight values at once. Each
     * argument is stored as given: teams keeps the caller's list reference, and null strings or a
     * null list are accepted.
     */
    public PKActBean(long server_time, String pk_id, String pk_theme, int pk_start_time, int pk_end_time, int pk_burst_start_time, int pk_burst_end_time, List<Team> teams) {
        this.server_time = server_time;
        this.pk_id = pk_id;
        this.pk_theme = pk_theme;
        this.pk_start_time = pk_start_time;
        this.pk_end_time = pk_end_time;
        this.pk_burst_start_time = pk_burst_start_time;
        this.pk_burst_end_time = pk_burst_end_time;
        this.teams = teams;
    }

    public int getPk_burst_end_time() {
        return pk_burst_end_time;
    }

    public int getPk_burst_start_time() {
        return pk_burst_start_time;
    }

    public int getPk_end_time() {
        return pk_end_time;
    }

    public String getPk_id() {
        return pk_id;
    }

    /**
     * Returns 0 until setPk_result_end_time is called, because the constructor does not set this
     * field.
     */
    public int getPk_result_end_time() {
        return pk_result_end_time;
    }

    public int getPk_start_time() {
        return pk_start_time;
    }

    public String getPk_theme() {
        return pk_theme;
    }

    public long getServer_time() {
        return server_time;
    }

    public List<Team> getTeams() {
        return teams;
    }

    /**
     * Also returns 0 until set, for the same reason.
     */
    public int getUser_pk_team() {
        return user_pk_team;
    }

    public void setPk_burst_end_time(int pk_burst_end_time) {
        this.pk_burst_end_time = pk_burst_end_time;
    }

    public void setPk_burst_start_time(int pk_burst_start_time) {
        this.pk_burst_start_time = pk_burst_start_time;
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

    public void setPk_theme(String pk_theme) {
        this.pk_theme = pk_theme;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public void setUser_pk_team(int user_pk_team) {
        this.user_pk_team = user_pk_team;
    }

    /**
     * Declared after the accessors but an ordinary private field. It is the only PK time the
     * constructor leaves unset.
     */
    private int pk_result_end_time;

    /**
     * Team is static, so it can be created without a PKActBean instance, unlike the inner
     * RedEnvelope class. It is Serializable, which lets the team lists in both this class and
     * ChatRoomDetailBean be written by Java serialization.
     */
    public static class Team implements IBean, Serializable {

        private int uid;
        private int num;
        private int score;
        private int users;
        private String nickname;
        private String avatar;
        /**
         * is_winner is an int rather than a boolean and defaults to 0 until it is set.
         */
        private int is_winner;

        public String getAvatar() {
            return avatar;
        }

        public int getIs_winner() {
            return is_winner;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNum() {
            return num;
        }

        public int getScore() {
            return score;
        }

        public int getUid() {
            return uid;
        }

        public int getUsers() {
            return users;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIs_winner(int is_winner) {
            this.is_winner = is_winner;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUsers(int users) {
            this.users = users;
        }
    }
}

/*
 * Describes one red envelope and its pickups. The top-level fields hold the sender's uid, nickname
 * and avatar, a time, and the total and remaining money, while detail holds one RedEnvelope per
 * pickup. Every accessor only reads or overwrites its field. No code keeps remaining_money at or
 * below total_money, or ties either amount to the sum of the money values in detail.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class GetRedEnvelopeDetailBean implements IBean {

    private int uid;
    private int total_money;
    private String nickname;
    private String avatar;
    private int time;
    private int remaining_money;
    /**
     * The setter stores the caller's list as given, so getDetail returns null until a list is set.
     */
    private List<RedEnvelope> detail;

    public String getAvatar() {
        return avatar;
    }

    public List<RedEnvelope> getDetail() {
        return detail;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRemaining_money() {
        return remaining_money;
    }

    public int getTime() {
        return time;
    }

    public int getTotal_money() {
        return total_money;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDetail(List<RedEnvelope> detail) {
        this.detail = detail;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemaining_money(int remaining_money) {
        this.remaining_money = remaining_money;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * RedEnvelope is a non-static inner class, so every instance is bound to an enclosing
     * GetRedEnvelopeDetailBean. Outside that class it can only be created as outer.new
     * RedEnvelope(), and its constructor takes the outer instance as a hidden parameter.
     */
    public class RedEnvelope implements IBean {

        private int uid;
        private String nickname;
        private String avatar;
        private int time;
        private int money;

        public String getAvatar() {
            return avatar;
        }

        public int getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTime() {
            return time;
        }

        public int getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}

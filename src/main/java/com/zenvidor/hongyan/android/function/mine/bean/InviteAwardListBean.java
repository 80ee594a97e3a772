/*
 * Holds one page of invite awards: current_page and last_page, a t_gold total kept as a String,
 * and a list of AwardList entries each with an int gold, a nickname and a Long time. Both classes
 * only store and return values.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;
import java.util.List;

/**
 * 明星红娘邀请人总奖励
 */

public class InviteAwardListBean implements Serializable,IBean {

    public String msg;

    private int current_page;
    private int last_page;
    private String t_gold;
    private List<AwardList> list;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<AwardList> getList() {
        return list;
    }

    public String getT_gold() {
        return t_gold;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setList(List<AwardList> list) {
        this.list = list;
    }

    public void setT_gold(String t_gold) {
        this.t_gold = t_gold;
    }

    /**
     * Is Serializable itself because the outer bean is Serializable and holds a List of these;
     * Java serialization of the outer object would fail on elements that are not.
     */
    public static class AwardList implements Serializable , IBean {
       private int gold;
        private String nickname;
        /**
         * A boxed Long, so it can be null; unboxing a null into a long throws
         * NullPointerException.
         */
        private Long time;

        public int getGold() {
            return gold;
        }

        public String getNickname() {
            return nickname;
        }

        public Long getTime() {
            return time;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTime(Long time) {
            this.time = time;
        }
    }
}

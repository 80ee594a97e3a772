/*
 * Data holder implementing IBean for invite-sharing content: share title and image source, two
 * QR-code strings, two float money totals, and three lists (rule texts, marquee texts and
 * per-share DetailBean records). Every member is a plain getter or setter over its field. The
 * lists are stored and returned as the same reference, so a caller that changes a returned list
 * changes this bean's state.
 */
package com.zenvidor.hongyan.android.function.Invite.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class InviteShareBean  implements IBean{

    private String share_title;
    private String share_img_src;
    private String wx_qr_code;
    private String qq_qr_code;
    /**
     * Both totals are float, while each DetailBean reward is an int, so fractional amounts exist
     * only at this level.
     */
    private float all_reward;
    private float available_money;

    /**
     * These list fields stay null until a setter runs; callers iterating them must handle null.
     */
    private List<String> reward_rules;
    private List<String> marquee;
    private List<DetailBean> detail;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_img_src() {
        return share_img_src;
    }

    public void setShare_img_src(String share_img_src) {
        this.share_img_src = share_img_src;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getWx_qr_code() {
        return wx_qr_code;
    }

    public void setWx_qr_code(String wx_qr_code) {
        this.wx_qr_code = wx_qr_code;
    }

    public String getQq_qr_code() {
        return qq_qr_code;
    }

    public void setQq_qr_code(String qq_qr_code) {
        this.qq_qr_code = qq_qr_code;
    }

    public float getAll_reward() {
        return all_reward;
    }

    public void setAll_reward(float all_reward) {
        this.all_reward = all_reward;
    }

    public float getAvailable_money() {
        return available_money;
    }

    public void setAvailable_money(float available_money) {
        this.available_money = available_money;
    }

    public List<String> getReward_rules() {
        return reward_rules;
    }

    public void setReward_rules(List<String> reward_rules) {
        this.reward_rules = reward_rules;
    }

    public List<String> getMarquee() {
        return marquee;
    }

    public void setMarquee(List<String> marquee) {
        this.marquee = marquee;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * A non-static inner class, so each DetailBean instance is tied to an enclosing
     * InviteShareBean instance and cannot be created without one.
     */
    public class DetailBean implements IBean {

        private String nickname;
        private String share_time;
        /**
         * Whole-number reward for one share record.
         */
        private int reward;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getShare_time() {
            return share_time;
        }

        public void setShare_time(String share_time) {
            this.share_time = share_time;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }
    }
}

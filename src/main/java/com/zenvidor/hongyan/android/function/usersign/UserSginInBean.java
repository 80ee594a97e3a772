/*
 * Holds the data for the sign-in gift detail page: an exchange flag, prize and exchange tip texts,
 * an exchange URL and a list of GiftInfo entries. Fields are only stored and returned, with no
 * checks. getGift returns the stored list itself, so any change a caller makes to it shows in the
 * bean.
 */
package com.zenvidor.hongyan.android.function.usersign;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

/**
 * @desc : 签到领取礼物详情页的bean
 */

public class UserSginInBean implements IBean {

    /**
     * Kept as an int rather than a boolean; the code gives its values no meaning, so callers
     * decide what counts as enabled.
     */
    private int enable_exchange;
    private String prize_tips;
    private String exchange_tips;
    private String exchange_url;
    private List<GiftInfo> gift;

    public int getEnable_exchange() {
        return enable_exchange;
    }

    public String getExchange_tips() {
        return exchange_tips;
    }

    public String getExchange_url() {
        return exchange_url;
    }

    public List<GiftInfo> getGift() {
        return gift;
    }

    public String getPrize_tips() {
        return prize_tips;
    }

    public void setEnable_exchange(int enable_exchange) {
        this.enable_exchange = enable_exchange;
    }

    public void setExchange_tips(String exchange_tips) {
        this.exchange_tips = exchange_tips;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public void setGift(List<GiftInfo> gift) {
        this.gift = gift;
    }

    public void setPrize_tips(String prize_tips) {
        this.prize_tips = prize_tips;
    }

    public static class GiftInfo implements IBean {

        private String gift_name;
        private String gift_img_src;
        /**
         * The count is a String here, unlike the int gift_count in UserSignBean.SignDetailInfo, so
         * it must be parsed before any arithmetic.
         */
        private String gift_count;

        public String getGift_count() {
            return gift_count;
        }

        public String getGift_img_src() {
            return gift_img_src;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_count(String gift_count) {
            this.gift_count = gift_count;
        }

        public void setGift_img_src(String gift_img_src) {
            this.gift_img_src = gift_img_src;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }
    }
}

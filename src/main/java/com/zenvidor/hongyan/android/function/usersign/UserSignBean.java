/*
 * Holds a user's sign-in state: a tip text, a checked flag, a day count and one SignDetailInfo per
 * day in the sign-in cycle. Each detail carries the day number, gift name, a normal and a
 * highlighted image source, a gift count, a status code and a local isCurrentDay flag. No field is
 * checked on set, and getDetails returns the stored list itself.
 */
package com.zenvidor.hongyan.android.function.usersign;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

/**
 * @desc : 用户签到的bean
 */

public class UserSignBean implements IBean {

    private String tips;
    /**
     * An int flag, not a boolean; the code attaches no meaning to particular values.
     */
    private int is_checked;
    /**
     * The bean does not tie this count to the size of details.
     */
    private int days;
    private List<SignDetailInfo> details;


    public int getDays() {
        return days;
    }

    public List<SignDetailInfo> getDetails() {
        return details;
    }

    public int getIs_checked() {
        return is_checked;
    }

    public String getTips() {
        return tips;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDetails(List<SignDetailInfo> details) {
        this.details = details;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public static class SignDetailInfo implements IBean {

        /**
         * Day number of this entry; nothing here links it to the entry's index in the details
         * list.
         */
        private int day;
        private String gift_name;
        private String gift_img_src;
        private String gift_light_img_src;//高亮的图片
        /**
         * Stored as an int, while GiftInfo in UserSginInBean keeps its count as a String.
         */
        private int gift_count;
        /**
         * Status code for this day's gift; the code gives its values no meaning.
         */
        private int gist_status;
        /**
         * The field name starts with "is", while its accessors are isCurrentDay() and
         * setCurrentDay(), so it follows the boolean bean naming pattern.
         */
        private boolean isCurrentDay;//是否是当前时间展示的时间

        public int getDay() {
            return day;
        }

        public String getGift_name() {
            return gift_name;
        }

        public int getGist_status() {
            return gist_status;
        }

        public boolean isCurrentDay() {
            return isCurrentDay;
        }

        public void setCurrentDay(boolean currentDay) {
            isCurrentDay = currentDay;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGist_status(int gist_status) {
            this.gist_status = gist_status;
        }

        public int getGift_count() {
            return gift_count;
        }

        public void setGift_count(int gift_count) {
            this.gift_count = gift_count;
        }

        public String getGift_img_src() {
            return gift_img_src;
        }

        public void setGift_img_src(String gift_img_src) {
            this.gift_img_src = gift_img_src;
        }

        public String getGift_light_img_src() {
            return gift_light_img_src;
        }

        public void setGift_light_img_src(String gift_light_img_src) {
            this.gift_light_img_src = gift_light_img_src;
        }
    }
}

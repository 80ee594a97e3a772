/*
 * Wraps a list of call entries, one BeautiesBean per person, each with a uid, name, header image,
 * call time, duration, worn-gift info and chat type. It only stores data: getters return the list
 * and fields as stored, and setters replace them. BeautiesBean is a static nested class, so it can
 * be built as new CallFriendBean.BeautiesBean() without an outer instance.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;

import java.util.List;

public class CallFriendBean implements IBean {

    /**
     * Null until set. The getter returns the same list object, so changes made through it alter
     * this bean.
     */
    private List<BeautiesBean> beauties;

    public List<BeautiesBean> getBeauties() {
        return beauties;
    }

    public void setBeauties(List<BeautiesBean> beauties) {
        this.beauties = beauties;
    }

    public static class BeautiesBean implements IBean {
        /**
         * The uid is an int here, while several other beans in this package keep profile ids as
         * Strings, so values passed between them need converting.
         */
        private int beauty_uid;
        private String nickname;
        private String header;
        /**
         * call_time and duration are plain ints with no unit given in this class; both default to
         * 0.
         */
        private int call_time;
        private int duration;
        private BeautyWearInfoBean wear_gift_info;
        private int chat_type;

        public int getBeauty_uid() {
            return beauty_uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader() {
            return header;
        }

        public int getCall_time() {
            return call_time;
        }

        public int getDuration() {
            return duration;
        }

        public BeautyWearInfoBean getWear_gift_info() {
            return wear_gift_info;
        }

        public int getChat_type() {
            return chat_type;
        }

        public void setBeauty_uid(int beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setCall_time(int call_time) {
            this.call_time = call_time;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
            this.wear_gift_info = wear_gift_info;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }
    }
}

/*
 * Groups a timestamp string, a list of entered strings and a list of UserClick records, each with
 * a getter and setter that store and return the given reference as is. UserClick holds two string
 * ids and seven int counters. Its id and timestamp are transient, so Java serialization leaves
 * them out while the remaining fields travel with the record.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.ArrayList;
import java.util.List;

public class UploadUserClickBean implements IBean {

    private String timestamp;

    /**
     * Declared as ArrayList rather than List, so setEntered only accepts that concrete class.
     */
    private ArrayList<String> entered;

    private List<UserClick> click;

    public List<UserClick> getClick() {
        return click;
    }

    public ArrayList<String> getEntered() {
        return entered;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setClick(List<UserClick> click) {
        this.click = click;
    }

    public void setEntered(ArrayList<String> entered) {
        this.entered = entered;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested, so a UserClick can be created without an enclosing UploadUserClickBean.
     */
    public static class UserClick implements IBean {

        /**
         * Transient, so a value set through setId is absent from a serialized copy and reads back
         * as 0 after Java deserialization.
         */
        private transient int id;

        private String beauty_uid;

        private String uid;

        /**
         * Transient like id, so getTimestamp returns null after Java deserialization. This field
         * is separate from the outer bean's timestamp.
         */
        private transient String timestamp;

        /**
         * Seven int counters, each 0 until set. The setters accept any int, including negatives.
         */
        private int buyVip;
        private int buyYoupiao;
        private int click1;
        private int click2;
        private int click3;
        private int click_novip;
        private int click_noyoupiao;


        public String getBeauty_uid() {
            return beauty_uid;
        }

        public int getBuyVip() {
            return buyVip;
        }

        public int getBuyYoupiao() {
            return buyYoupiao;
        }

        public int getClick1() {
            return click1;
        }

        public int getClick2() {
            return click2;
        }

        public int getClick3() {
            return click3;
        }

        public int getClick_novip() {
            return click_novip;
        }

        public int getClick_noyoupiao() {
            return click_noyoupiao;
        }

        public int getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getUid() {
            return uid;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setBuyVip(int buyVip) {
            this.buyVip = buyVip;
        }

        public void setBuyYoupiao(int buyYoupiao) {
            this.buyYoupiao = buyYoupiao;
        }

        public void setClick1(int click1) {
            this.click1 = click1;
        }

        public void setClick2(int click2) {
            this.click2 = click2;
        }

        public void setClick3(int click3) {
            this.click3 = click3;
        }

        public void setClick_novip(int click_novip) {
            this.click_novip = click_novip;
        }

        public void setClick_noyoupiao(int click_noyoupiao) {
            this.click_noyoupiao = click_noyoupiao;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}

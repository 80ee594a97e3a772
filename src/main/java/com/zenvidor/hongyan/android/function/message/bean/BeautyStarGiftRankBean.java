/*
 * Holds one ranking record that pairs a single profile (Beauty) with a list of per-gift entries,
 * each with a gift id, a sum and a rank. The outer class only stores these two parts. Both nested
 * types are plain holders with getters and setters and no checks. Both are inner (non-static)
 * classes, so creating one in code needs an enclosing instance, as in outer.new Beauty().
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.gift.StarGiftInfo;

import java.util.List;

public class BeautyStarGiftRankBean implements IBean {

    private Beauty beauty;
    /**
     * Inside this class the simple name StarGiftInfo means the nested class declared below, which
     * shadows the imported type of the same name. The list is null until set, and the getter hands
     * back the same list object.
     */
    private List<StarGiftInfo> star_gift_info;

    public Beauty getBeauty() {
        return beauty;
    }

    public List<StarGiftInfo> getStar_gift_info() {
        return star_gift_info;
    }

    public void setBeauty(Beauty beauty) {
        this.beauty = beauty;
    }

    public void setStar_gift_info(List<StarGiftInfo> star_gift_info) {
        this.star_gift_info = star_gift_info;
    }

    public class Beauty implements IBean {
        private String beauty_uid;
        private String header;
        /**
         * An int level defaulting to 0, unlike the String ids and names beside it.
         */
        private int level;
        private String nickname;
        private ExtInfo u_ext;

        public String getBeauty_uid() {
            return beauty_uid;
        }

        public String getHeader() {
            return header;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public ExtInfo getU_ext() {
            return u_ext;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setU_ext(ExtInfo u_ext) {
            this.u_ext = u_ext;
        }
    }

    /**
     * All three numbers are ints that default to 0. rank is stored as given, with no check against
     * gift_sum or against the entry's position in the list.
     */
    public class StarGiftInfo implements IBean {
        private int gift_id;
        private int gift_sum;
        private int rank;

        public int getGift_id() {
            return gift_id;
        }

        public int getGift_sum() {
            return gift_sum;
        }

        public int getRank() {
            return rank;
        }

        public void setGift_id(int gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_sum(int gift_sum) {
            this.gift_sum = gift_sum;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

}

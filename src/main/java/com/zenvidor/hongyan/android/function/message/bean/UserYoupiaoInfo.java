/*
 * Holds a user's youpiao count, vip and forever_chat flags, and a ConsumerData price set, and
 * answers whether the count covers a chat. isYoupiaoEnough checks forever_chat first. It then
 * picks either the vip price or the special-platform non-vip price from ConsumerData and compares
 * num with it.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

public class UserYoupiaoInfo implements IBean, Serializable {

    public static final int FIRST_TALK_BEAUTY = 0;//是否是第一次和美女私信
    private int first_talk_beauty;
    private int num;
    private int vip;
    private int forever_chat;
    private ConsumerData consume;

    public ConsumerData getConsume() {
        return consume;
    }

    public int getFirst_talk_beauty() {
        return first_talk_beauty;
    }

    public int getForever_chat() {
        return forever_chat;
    }

    /**
     * True for any num of 0 or more, so a count of 0 still gives true; only a negative num gives
     * false.
     */
    public boolean hasPurchaseYouPiao() {
        return num >= 0;
    }

    public int getNum() {
        return num;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Only the value 1 means true here and in isVip; any other int, such as 2, gives false.
     */
    public boolean isChatForever() {
        return forever_chat == 1;
    }

    public boolean isVip() {
        return getVip() == 1;
    }

    /**
     * Needs consume set unless forever_chat is 1, because getConsume() is dereferenced otherwise.
     * This method does not read no_vip_price. Example: vip 1, num 5, vip_price 3 gives true; vip
     * 0, num 5, special_platform_no_vip_price 8 gives false.
     */
    public boolean isYoupiaoEnough() {
        return isChatForever() || (isVip() ? getNum() >= getConsume().getVip_price() :
                getNum() >= getConsume().getSpecial_platform_no_vip_price());
    }

    public void setConsume(ConsumerData consumerData) {
        this.consume = consumerData;
    }

    public void setFirst_talk_beauty(int first_talk_beauty) {
        this.first_talk_beauty = first_talk_beauty;
    }

    public void setForever_chat(int forever_chat) {
        this.forever_chat = forever_chat;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Leaves out forever_chat, so two objects that differ only there print alike.
     */
    @Override
    public String toString() {
        return "UserYoupiaoInfo{" +
                "num=" + num +
                ", vip=" + vip +
                ", consume=" + consume +
                ", first_talk_beauty=" + first_talk_beauty +
                '}';
    }

    /**
     * Inner class, so each ConsumerData holds its enclosing UserYoupiaoInfo, and Java
     * serialization of a ConsumerData also writes that outer object.
     */
    public class ConsumerData implements IBean, Serializable {

        private int no_vip_price;
        private int vip_price;
        private int special_platform_no_vip_price;

        public int getNo_vip_price() {
            return no_vip_price;
        }

        public int getSpecial_platform_no_vip_price() {
            return special_platform_no_vip_price;
        }

        public int getVip_price() {
            return vip_price;
        }

        public void setNo_vip_price(int no_vip_price) {
            this.no_vip_price = no_vip_price;
        }

        public void setSpecial_platform_no_vip_price(int special_platform_no_vip_price) {
            this.special_platform_no_vip_price = special_platform_no_vip_price;
        }

        public void setVip_price(int vip_price) {
            this.vip_price = vip_price;
        }

        @Override
        public String toString() {
            return "ConsumerData{" +
                    "vip_price=" + vip_price +
                    ", no_vip_price=" + no_vip_price +
                    ", special_platform_no_vip_price=" + special_platform_no_vip_price +
                    '}';
        }
    }

}

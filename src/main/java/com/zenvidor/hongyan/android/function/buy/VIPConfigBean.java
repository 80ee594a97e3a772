/*
 * Plain data holder for a VIP configuration. It carries top-level texts, default selections,
 * pay-way ids, a list of VipConfig plan entries, privilege descriptions, user info and a Discount.
 * Every field has a getter and a setter that store or return it as is, with no checks or derived
 * values. The nested UserInfo, Youhuilv and VipConfig hold the sub-objects, and a VipConfig can
 * point to one Youhuilv.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.Discount;

import java.util.List;

public class VIPConfigBean implements IBean {

    private String advert;
    private String answer_phone;
    private String answer_tips;
    private String banner;
    private String common_text1;
    /**
     * Because it is a primitive, it reads as 0 until set, and nothing here ties it to the size of
     * svip_config.
     */
    private int default_selected_index;
    private int default_selected_pay_way;
    /**
     * The setter stores the caller's array and the getter returns that same reference, so a
     * caller's later changes to it show up in this bean.
     */
    private int[] pay_way;
    private String stamp_tips;
    private List<VipConfig> svip_config;
    private List<PrivilegeDescBean> svip_instruction;
    /**
     * Each element is a separate String array, and nothing here fixes how many strings one element
     * holds.
     */
    private List<String[]> text1;
    private String text2;
    private UserInfo user_info;
    private Discount zhekou;

    public String getAdvert() {
        return advert;
    }
    public String getAnswer_phone() {
        return answer_phone;
    }
    public String getAnswer_tips() {
        return answer_tips;
    }
    public String getBanner() {
        return banner;
    }
    public String getCommon_text1() {
        return common_text1;
    }
    public int getDefault_selected_index() {
        return default_selected_index;
    }
    public int getDefault_selected_pay_way() {
        return default_selected_pay_way;
    }
    /**
     * Returns the internal array itself, not a copy.
     */
    public int[] getPay_way() {
        return pay_way;
    }
    public String getStamp_tips() {
        return stamp_tips;
    }
    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<VipConfig> getSvip_config() {
        return svip_config;
    }
    public List<PrivilegeDescBean> getSvip_instruction() {
        return svip_instruction;
    }
    public List<String[]> getText1() {
        return text1;
    }
    public String getText2() {
        return text2;
    }
    public UserInfo getUser_info() {
        return user_info;
    }
    public Discount getZhekou() {
        return zhekou;
    }
    public void setAdvert(String advert) {
        this.advert = advert;
    }
    public void setAnswer_phone(String answer_phone) {
        this.answer_phone = answer_phone;
    }
    public void setAnswer_tips(String answer_tips) {
        this.answer_tips = answer_tips;
    }
    public void setBanner(String banner) {
        this.banner = banner;
    }
    public void setCommon_text1(String common_text1) {
        this.common_text1 = common_text1;
    }
    public void setDefault_selected_index(int default_selected_index) {
        this.default_selected_index = default_selected_index;
    }
    public void setDefault_selected_pay_way(int default_selected_pay_way) {
        this.default_selected_pay_way = default_selected_pay_way;
    }
    public void setPay_way(int[] pay_way) {
        this.pay_way = pay_way;
    }
    public void setStamp_tips(String stamp_tips) {
        this.stamp_tips = stamp_tips;
    }
    public void setSvip_config(List<VipConfig> svip_config) {
        this.svip_config = svip_config;
    }
    public void setSvip_instruction(List<PrivilegeDescBean> svip_instruction) {
        this.svip_instruction = svip_instruction;
    }
    public void setText1(List<String[]> text1) {
        this.text1 = text1;
    }
    public void setText2(String text2) {
        this.text2 = text2;
    }
    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
    public void setZhekou(Discount zhekou) {
        this.zhekou = zhekou;
    }
    /**
     * A non-static inner class, so creating one with new requires an enclosing VIPConfigBean
     * instance, as in outer.new UserInfo().
     */
    public class UserInfo implements IBean{

        /**
         * These fields are package-private, so code in this package can read or write them
         * directly as well as through the accessors.
         */
        String expire_time;
        String header;
        public String getExpire_time() {
            return expire_time;
        }
        public String getHeader() {
            return header;
        }
        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
        public void setHeader(String header) {
            this.header = header;
        }

    }
    /**
     * Holds a color and a text, both as plain strings; no format is checked for the color.
     */
    public class Youhuilv implements IBean {

        String color;
        String text;
        public String getColor() {
            return color;
        }
        public String getText() {
            return text;
        }
        public void setColor(String color) {
            this.color = color;
        }
        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One plan entry. It stores int amounts (money, gold, huafei, show_money) next to String
     * values (money_yuan, gold_yuan, day_price), and this class never converts between them or
     * checks that they agree.
     */
    public class VipConfig implements IBean {

        int can_use_coupon;
        String day_price;
        int gold;
        String gold_yuan;
        int huafei;
        /**
         * icon and text2 are private while the other fields are package-private, so these two can
         * only be reached through their accessors.
         */
        private String icon;
        /**
         * Stored as given; nothing links it to the entry's position in svip_config.
         */
        int index;
        int money;
        String money_yuan;
        int month;
        int show_money;
        String songhuafei;
        int sort;
        private String text2;
        /**
         * Null unless it is set; this class never creates one.
         */
        Youhuilv youhuilv;
        public int getCan_use_coupon() {
            return can_use_coupon;
        }
        public String getDay_price() {
            return day_price;
        }
        public int getGold() {
            return gold;
        }
        public String getGold_yuan() {
            return gold_yuan;
        }
        public int getHuafei() {
            return huafei;
        }
        public String getIcon() {
            return icon;
        }
        public int getIndex() {
            return index;
        }
        public int getMoney() {
            return money;
        }
        public String getMoney_yuan() {
            return money_yuan;
        }
        public int getMonth() {
            return month;
        }
        public int getShow_money() {
            return show_money;
        }
        public String getSonghuafei() {
            return songhuafei;
        }
        public int getSort() {
            return sort;
        }
        public String getText2() {
            return text2;
        }
        public Youhuilv getYouhuilv() {
            return youhuilv;
        }
        public void setCan_use_coupon(int can_use_coupon) {
            this.can_use_coupon = can_use_coupon;
        }
        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }
        public void setGold(int gold) {
            this.gold = gold;
        }
        public void setGold_yuan(String gold_yuan) {
            this.gold_yuan = gold_yuan;
        }
        public void setHuafei(int huafei) {
            this.huafei = huafei;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public void setIndex(int index) {
            this.index = index;
        }
        public void setMoney(int money) {
            this.money = money;
        }
        public void setMoney_yuan(String money_yuan) {
            this.money_yuan = money_yuan;
        }
        public void setMonth(int month) {
            this.month = month;
        }
        public void setShow_money(int show_money) {
            this.show_money = show_money;
        }
        public void setSonghuafei(String songhuafei) {
            this.songhuafei = songhuafei;
        }
        public void setSort(int sort) {
            this.sort = sort;
        }
        public void setText2(String text2) {
            this.text2 = text2;
        }
        public void setYouhuilv(Youhuilv youhuilv) {
            this.youhuilv = youhuilv;
        }
    }
}

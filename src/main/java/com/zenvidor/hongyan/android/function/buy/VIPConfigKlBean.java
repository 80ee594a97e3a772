/*
 * Data holder for the VIP configuration that VipFragment loads and shows.
 * VipFragment.onConfigLoaded picks the starting plan from svip_config using
 * default_selected_index, and VipConfigAdapter draws one grid cell per plan.
 * BuyButtonClickListener copies the selected plan's fields into the BuyActivity intent, together
 * with answer_phone, answer_tips, default_selected_pay_way and zhekou. The accessors perform no
 * checks and return fields as stored.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.Discount;

import java.util.List;

public class VIPConfigKlBean implements IBean{

    private String answer_phone;
    private String answer_tips;
    private String banner;
    private int banner_countdown;
    private String banner_title;
    private String common_text1;
    /**
     * VipFragment uses this as a list index when there is more than one plan, so it must lie in
     * 0..size-1; for example, with three plans a value of 1 starts on the second plan.
     * VipConfigAdapter also uses it to highlight a cell while no draft index is stored.
     */
    private int default_selected_index;
    /**
     * Passed unchanged to BuyActivity.createIntent.
     */
    private int default_selected_pay_way;
    private String msg_tips;
    private int[] pay_way;
    private int showhuafei;
    private String stamp_tips;
    /**
     * onConfigLoaded calls size() and get() on this list without a null check and falls back to
     * get(0), so a loaded config needs at least one entry; only the adapter treats null as zero
     * cells.
     */
    private List<SvipConfigBean> svip_config;
    private List<PrivilegeDescBean> svip_instruction;
    private String title_text;
    private Discount zhekou;

    public String getAnswer_phone() {
        return answer_phone;
    }

    public String getAnswer_tips() {
        return answer_tips;
    }

    public String getBanner() {
        return banner;
    }

    public int getBanner_countdown() {
        return banner_countdown;
    }

    public String getBanner_title() {
        return banner_title;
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

    public String getMsg_tips() {
        return msg_tips;
    }

    public int[] getPay_way() {
        return pay_way;
    }

    public int getShowhuafei() {
        return showhuafei;
    }

    public String getStamp_tips() {
        return stamp_tips;
    }

    public List<SvipConfigBean> getSvip_config() {
        return svip_config;
    }

    public List<PrivilegeDescBean> getSvip_instruction() {
        return svip_instruction;
    }

    public String getTitle_text() {
        return title_text;
    }

    public Discount getZhekou() {
        return zhekou;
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

    public void setBanner_countdown(int banner_countdown) {
        this.banner_countdown = banner_countdown;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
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

    public void setMsg_tips(String msg_tips) {
        this.msg_tips = msg_tips;
    }

    public void setPay_way(int[] pay_way) {
        this.pay_way = pay_way;
    }

    public void setShowhuafei(int showhuafei) {
        this.showhuafei = showhuafei;
    }

    public void setStamp_tips(String stamp_tips) {
        this.stamp_tips = stamp_tips;
    }

    public void setSvip_config(List<SvipConfigBean> svip_config) {
        this.svip_config = svip_config;
    }

    public void setSvip_instruction(List<PrivilegeDescBean> svip_instruction) {
        this.svip_instruction = svip_instruction;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public void setZhekou(Discount zhekou) {
        this.zhekou = zhekou;
    }

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class SvipConfigBean implements IBean {

        private int can_use_coupon;
        private String day_price;
        /**
         * The adapter treats 1 as the forever plan, showing the forever name and the recommend
         * icon, and any other value as a month plan; the value is also passed as the last argument
         * to BuyActivity.
         */
        private int forever_vip;
        private int gold;
        /**
         * This index field is what is sent to BuyActivity; the grid and the draft index use the
         * plan's position in svip_config instead.
         */
        private int index;
        private int money;
        private int month;
        /**
         * This is the price the grid shows, but money, not show_money, is what goes into the
         * BuyActivity intent.
         */
        private int show_money;
        /**
         * The grid cell shows the send-gold line only when this value is above 0.
         */
        private int songgold;
        private String songhuafei;
        private int songyoupiao;

        public int getCan_use_coupon() {
            return can_use_coupon;
        }

        public String getDay_price() {
            return day_price;
        }

        public int getForever_vip() {
            return forever_vip;
        }

        public int getGold() {
            return gold;
        }

        public int getIndex() {
            return index;
        }

        public int getMoney() {
            return money;
        }

        public int getMonth() {
            return month;
        }

        public int getShow_money() {
            return show_money;
        }

        public int getSonggold() {
            return songgold;
        }

        public String getSonghuafei() {
            return songhuafei;
        }

        public int getSongyoupiao() {
            return songyoupiao;
        }

        public void setCan_use_coupon(int can_use_coupon) {
            this.can_use_coupon = can_use_coupon;
        }

        public void setDay_price(String day_price) {
            this.day_price = day_price;
        }

        public void setForever_vip(int forever_vip) {
            this.forever_vip = forever_vip;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setShow_money(int show_money) {
            this.show_money = show_money;
        }

        public void setSonggold(int songgold) {
            this.songgold = songgold;
        }

        public void setSonghuafei(String songhuafei) {
            this.songhuafei = songhuafei;
        }

        public void setSongyoupiao(int songyoupiao) {
            this.songyoupiao = songyoupiao;
        }
    }
}

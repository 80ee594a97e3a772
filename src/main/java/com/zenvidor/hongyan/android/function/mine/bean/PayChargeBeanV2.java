/*
 * Bundles recharge data in one object: tip texts, a default pay way, a list of PayChargeBean
 * plans, a list of HotVip offers and a list of PrivilegeDescBean entries. HotVip describes one VIP
 * offer with a price, a shown price, diamonds, a month count, forever_vip, songgold, an order
 * index, tip strings and a Discount. Both classes only store and return values; the outer one
 * never reads its own lists.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.Discount;
import com.zenvidor.hongyan.android.function.buy.PrivilegeDescBean;

import java.io.Serializable;
import java.util.List;

/**
 * 充值信息
 */
public class PayChargeBeanV2 implements IBean, Serializable {

    private int default_selected_pay_way;//默认选中的支付方式
    private String dialog_tips;//提示
    private String hot_combo_tips;
    private String discount_tips;//打折提示文案
    private String top_tips;//充值页面提示的顶部文案
    /**
     * Lists are stored and returned by reference with no copy, so a caller that changes a returned
     * list changes this bean; an unset list is null.
     */
    private List<HotVip> hotvip;
    private List<PayChargeBean> paycharge;
    private List<PrivilegeDescBean> gold_instruction;

    public int getDefault_selected_pay_way() {
        return default_selected_pay_way;
    }

    public void setDefault_selected_pay_way(int default_selected_pay_way) {
        this.default_selected_pay_way = default_selected_pay_way;
    }

    public String getDialog_tips() {
        return dialog_tips;
    }

    public void setDialog_tips(String dialog_tips) {
        this.dialog_tips = dialog_tips;
    }

    public String getDiscount_tips() {
        return discount_tips;
    }

    public void setDiscount_tips(String discount_tips) {
        this.discount_tips = discount_tips;
    }

    public String getTop_tips() {
        return top_tips;
    }

    public void setTop_tips(String top_tips) {
        this.top_tips = top_tips;
    }

    public List<HotVip> getHotvip() {
        return hotvip;
    }

    public void setHotvip(List<HotVip> hotvip) {
        this.hotvip = hotvip;
    }

    public String getHot_combo_tips() {
        return hot_combo_tips;
    }

    public void setHot_combo_tips(String hot_combo_tips) {
        this.hot_combo_tips = hot_combo_tips;
    }

    public void setPaycharge(List<PayChargeBean> paycharge) {
        this.paycharge = paycharge;
    }

    public List<PrivilegeDescBean> getGold_instruction() {
        return gold_instruction;
    }

    public void setGold_instruction(List<PrivilegeDescBean> gold_instruction) {
        this.gold_instruction = gold_instruction;
    }

    public List<PayChargeBean> getPaycharge() {
        return paycharge;
    }

    /**
     * Static nested, so it can be built without an outer PayChargeBeanV2; like the outer bean it
     * is Serializable, which Java serialization of the hotvip list requires of its elements.
     */
    public static class HotVip implements IBean, Serializable {
        private int money;//充值方案的价格
        /**
         * Kept apart from money, so the price shown can differ from the plan price; nothing here
         * keeps the two equal.
         */
        private int show_money;//显示的价格
        private int gold;//充值方案可获得的钻石数量
        /**
         * Stored as a plain int with no helper; SvipRemain treats its own forever_vip as true only
         * when it equals 1.
         */
        private int forever_vip;//是否永久VIP
        private int month;//SVIP月数
        /**
         * getTips_list returns the stored array itself, so writes into it by a caller show up in
         * this object.
         */
        private String[] tips_list;
        private int songgold;
        /**
         * Only holds the order value; nothing in this class sorts by it.
         */
        private int index;//充值排序
        private Discount zhekou;//折扣信息


        public int getForever_vip() {
            return forever_vip;
        }

        public void setForever_vip(int forever_vip) {
            this.forever_vip = forever_vip;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getSonggold() {
            return songgold;
        }

        public void setSonggold(int songgold) {
            this.songgold = songgold;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getShow_money() {
            return show_money;
        }

        public void setShow_money(int show_money) {
            this.show_money = show_money;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public String[] getTips_list() {
            return tips_list;
        }

        public void setTips_list(String[] tips_list) {
            this.tips_list = tips_list;
        }

        public Discount getZhekou() {
            return zhekou;
        }

        public void setZhekou(Discount zhekou) {
            this.zhekou = zhekou;
        }
    }

}

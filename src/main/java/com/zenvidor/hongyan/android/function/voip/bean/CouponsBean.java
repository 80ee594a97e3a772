/*
 * Describes one coupon: an id, its worth, a title for the payment page and text for a dialog. It
 * is a plain mutable holder built with the default constructor, so the numeric fields start at 0
 * and the texts at null until set.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class CouponsBean implements IBean {

    private int id;
    private int worth;
    private String pay_page_title;
    private String dialog_text;

    public String getDialog_text() {
        return dialog_text;
    }

    public int getId() {
        return id;
    }

    public String getPay_page_title() {
        return pay_page_title;
    }

    public int getWorth() {
        return worth;
    }

    public void setDialog_text(String dialog_text) {
        this.dialog_text = dialog_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPay_page_title(String pay_page_title) {
        this.pay_page_title = pay_page_title;
    }

    public void setWorth(int worth) {
        this.worth = worth;
    }
}

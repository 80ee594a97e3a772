/*
 * Plain data holder for a WeChat H5 payment order, pairing the order number with the H5 payment
 * URL through getter and setter pairs; it has no logic of its own.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import com.zenvidor.hongyan.android.common.IBean;

/** 微信H5支付订单 */
public class OrderBean implements IBean {

    /** 订单ID */
    private String out_trade_no;

    /** 微信H5 url */
    private String pay_info;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

}

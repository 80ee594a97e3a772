/*
 * A plain holder of Alipay order data, with getters and setters only. AliWapPayActivity.start
 * reads pay_info as the URL its WebView loads. It reads order_id as the id whose status is later
 * polled, and leaves that id out when it is empty.
 */
package com.zenvidor.hongyan.android.function.pay.alipay;

import com.zenvidor.hongyan.android.common.IBean;

public class AlipayOrderBean implements IBean {

    private String money;
    private String order_id;
    private String signatures;
    private String pay_info;
    private String notify_url;

    public String getMoney() {
        return money;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getSignatures() {
        return signatures;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setSignatures(String signatures) {
        this.signatures = signatures;
    }
}

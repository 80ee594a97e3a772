/*
 * Holds an order status query result as two plain ints, pay status and account charge status.
 * OrderStatusRequest fills it through Gson, so these field names must match the response JSON
 * keys.
 */
package com.zenvidor.hongyan.android.function.pay.wxwappay;

import com.zenvidor.hongyan.android.common.IBean;

public class OrderStatusBean implements IBean {

    /** 订单支付状态，0：未支付，1：已支付，2：支付异常。注意：以charge_status状态为准。 */
    private int pay_status;
    /** 账户充值状态，0：充值中，1：成功。**/
    private int charge_status;

    public int getCharge_status() {
        return charge_status;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setCharge_status(int charge_status) {
        this.charge_status = charge_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

}

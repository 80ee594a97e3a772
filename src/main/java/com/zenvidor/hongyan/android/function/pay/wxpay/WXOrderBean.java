package com.zenvidor.hongyan.android.function.pay.wxpay;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Order details the server returns for a WeChat payment.
 */
public class WXOrderBean implements IBean {
    /**
     * Field names are the server's JSON keys. Timestamp is held as a String, and the signature is
     * read through getSign2().
     */
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign2() {
        return sign;
    }
}

package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Extra sent with a refused invite: 0 the callee rejected, 1 the callee was busy.
 */
public class DisconnectedBean implements IBean {

    public static final int REASON_REJECT = 0;
    public static final int REASON_BUSY = 1;

    /**
     * Compared against REASON_REJECT and REASON_BUSY. Any other value is stored as given, without
     * a check.
     */
    private int reason;

    public DisconnectedBean(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}

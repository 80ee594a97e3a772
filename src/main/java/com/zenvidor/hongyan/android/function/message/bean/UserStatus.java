/*
 * Holds four int status fields, self_shutup, svip, u_lock and u_shutup, with plain accessors. The
 * constants give names to the values 0 and 1.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class UserStatus implements IBean {
    /**
     * SELF_SHUTUP, USER_LOCK and USER_SHUTUP are all 0, and USER_LOCK_1 and USER_SHUTUP_1 are both
     * 1, so a comparison gives the same result whichever same-valued constant it names.
     */
    public static final int SELF_SHUTUP = 0;
    public static final int USER_LOCK = 0;
    public static final int USER_LOCK_1 = 1;
    public static final int USER_SHUTUP_1 = 1;
    public static final int USER_SHUTUP = 0;
    private int self_shutup;
    private int svip;
    private int u_lock;
    private int u_shutup;

    public int getSelf_shutup() {
        return this.self_shutup;
    }

    public int getSvip() {
        return this.svip;
    }

    public int getU_lock() {
        return this.u_lock;
    }

    public int getU_shutup() {
        return this.u_shutup;
    }

    public void setSelf_shutup(int shutup) {
        this.self_shutup = shutup;
    }

    public void setSvip(int vip) {
        this.svip = vip;
    }

    public void setU_lock(int lock) {
        this.u_lock = lock;
    }

    public void setU_shutup(int shutup) {
        this.u_shutup = shutup;
    }
}

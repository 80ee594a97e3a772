/*
 * Holds two int values, enable_apply and family_status, with plain getters and setters; nothing
 * here limits them to particular codes, and both read 0 until set.
 */
package com.zenvidor.hongyan.android.function.family.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class FamilyStatus implements IBean {

    private int enable_apply;
    private int family_status;

    public int getEnable_apply() {
        return enable_apply;
    }

    public int getFamily_status() {
        return family_status;
    }

    public void setEnable_apply(int enable_apply) {
        this.enable_apply = enable_apply;
    }

    public void setFamily_status(int family_status) {
        this.family_status = family_status;
    }
}

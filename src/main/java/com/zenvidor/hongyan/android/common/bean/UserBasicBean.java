/*
 * Holds two integers, first_gold_charge and hide_give, which UserBasicRequest fills from the
 * user/basic reply by Gson field-name matching; a missing key leaves its field at 0.
 */
package com.zenvidor.hongyan.android.common.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class UserBasicBean implements IBean {

    private int first_gold_charge;
    private int hide_give;

    public int getFirst_gold_charge() {
        return first_gold_charge;
    }

    public int getHide_give() {
        return hide_give;
    }

    public void setFirst_gold_charge(int first_gold_charge) {
        this.first_gold_charge = first_gold_charge;
    }

    public void setHide_give(int hide_give) {
        this.hide_give = hide_give;
    }
}

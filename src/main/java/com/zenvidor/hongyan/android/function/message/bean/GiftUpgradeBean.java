/*
 * Pairs an int honey value with a nested gift record. The gift's type is borrowed from
 * UpdateHuiheNumBean, so changing that nested type also changes this bean's shape. honey defaults
 * to 0 and the gift to null.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class GiftUpgradeBean implements IBean {
    private int honey;
    private UpdateHuiheNumBean.QinmiUpdateGift qinmi_upgrade_gift;

    public int getHoney() {
        return this.honey;
    }

    public UpdateHuiheNumBean.QinmiUpdateGift getQinmi_upgrade_gift() {
        return this.qinmi_upgrade_gift;
    }

    public void setHoney(int honey) {
        this.honey = honey;
    }

    public void setQinmi_upgrade_gift(UpdateHuiheNumBean.QinmiUpdateGift qinmi_upgrade_gift) {
        this.qinmi_upgrade_gift = qinmi_upgrade_gift;
    }
}

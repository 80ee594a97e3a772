/*
 * Pairs two PKUserBean records, user and anchor, with plain accessors. Either one is null until it
 * is set.
 */
package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class PKActivityWinnerBean implements IBean {

    private PKUserBean user;
    private PKUserBean anchor;

    public PKUserBean getAnchor() {
        return anchor;
    }

    public PKUserBean getUser() {
        return user;
    }

    public void setAnchor(PKUserBean anchor) {
        this.anchor = anchor;
    }

    public void setUser(PKUserBean user) {
        this.user = user;
    }
}

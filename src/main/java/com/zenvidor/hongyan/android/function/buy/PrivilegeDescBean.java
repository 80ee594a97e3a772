package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One privilege row of a plan: icon url and title.
 */
public class PrivilegeDescBean implements IBean {
    /**
     * There are no setters, so both fields stay null unless set reflectively.
     */
    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

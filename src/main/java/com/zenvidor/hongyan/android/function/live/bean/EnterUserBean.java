/*
 * Stores a user's uid, avatar header, svip flag, role and ext info as a mutable holder, and serves
 * as the base class that LiveUserbean extends.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;

public class EnterUserBean implements IBean {
    private int uid;
    private String header;
    private int svip;
    private int role;
    private ExtInfo u_ext;

    /**
     * Leaves every field at its default: uid, svip and role are 0, and header and u_ext are null.
     */
    public EnterUserBean() {
    }

    public String getHeader() {
        return header;
    }

    public int getRole() {
        return role;
    }

    public int getSvip() {
        return svip;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUid() {
        return uid;
    }

    /**
     * True only when svip is exactly 1; any other value, including the default 0, reads as false.
     */
    public boolean isSvip() {
        return svip == 1;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Copies each argument straight into its field with no checks, so null header or u_ext values
     * are kept as given.
     */
    public EnterUserBean(int uid, String header, int svip, int role, ExtInfo u_ext) {
        this.uid = uid;
        this.header = header;
        this.svip = svip;
        this.role = role;
        this.u_ext = u_ext;
    }
}

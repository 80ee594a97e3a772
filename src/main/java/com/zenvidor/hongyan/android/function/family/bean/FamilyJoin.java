/*
 * Plain data holder for a family with avatar, id, name and greeting message, plus a
 * currentFamilyId value, each with a getter and a setter. No accessor checks or converts its
 * value, so the ints read 0 and the strings read null until set.
 */
package com.zenvidor.hongyan.android.function.family.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class FamilyJoin implements IBean {

    private String family_avatar;
    private int family_id;
    private String family_name;
    private String greet_msg;
    /**
     * Unlike the other fields it is named in camelCase, and it is read and written only through
     * its own getter and setter.
     */
    private int currentFamilyId;

    public int getCurrentFamilyId() {
        return currentFamilyId;
    }

    public String getFamily_avatar() {
        return family_avatar;
    }

    public int getFamily_id() {
        return family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getGreet_msg() {
        return greet_msg;
    }

    public void setCurrentFamilyId(int currentFamilyId) {
        this.currentFamilyId = currentFamilyId;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public void setGreet_msg(String greet_msg) {
        this.greet_msg = greet_msg;
    }
}

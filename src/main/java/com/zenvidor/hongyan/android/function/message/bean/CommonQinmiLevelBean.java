/*
 * Carries a set of chat-limit and level numbers: an attend flag, a qinmi count with a nested level
 * and name, the user level with its top, a talk_huihe_top cap and a list of limit signs. Every
 * numeric field is an int that defaults to 0. The only derived value is isAttend, which reads
 * if_attend. Qinmi is an inner class, so creating it with new needs an enclosing instance.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.ArrayList;

public class CommonQinmiLevelBean implements IBean {

    private int if_attend;
    private int qianzhihe;
    private Qinmi qinmi;
    private int qinmi_num;
    private int svip;
    private int talk_huihe_top;
    /**
     * Declared as ArrayList rather than List, so the setter argument must be an ArrayList. The
     * getter returns the same list object, which is null until set.
     */
    private ArrayList<String> talk_limit_sign;
    private int top;
    private int user_level;
    private int user_level_top;

    public int getIf_attend() {
        return this.if_attend;
    }

    public int getQianzhihe() {
        return this.qianzhihe;
    }

    public Qinmi getQinmi() {
        return this.qinmi;
    }

    public int getQinmi_num() {
        return this.qinmi_num;
    }

    public int getSvip() {
        return this.svip;
    }

    public int getTalk_huihe_top() {
        return this.talk_huihe_top;
    }

    public ArrayList<String> getTalk_limit_sign() {
        return this.talk_limit_sign;
    }

    public int getTop() {
        return this.top;
    }

    public int getUser_level() {
        return this.user_level;
    }

    public int getUser_level_top() {
        return this.user_level_top;
    }

    /**
     * True only when if_attend is exactly 1. The default 0, and values such as 2 or -1, all give
     * false, so an unset bean reads as not attending.
     */
    public boolean isAttend() {
        return getIf_attend() == 1;
    }

    public void setIf_attend(int if_attend) {
        this.if_attend = if_attend;
    }

    public void setQianzhihe(int qianzhihe) {
        this.qianzhihe = qianzhihe;
    }

    public void setQinmi(Qinmi qinmi) {
        this.qinmi = qinmi;
    }

    public void setQinmi_num(int qinmi_num) {
        this.qinmi_num = qinmi_num;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setTalk_huihe_top(int talk_huihe_top) {
        this.talk_huihe_top = talk_huihe_top;
    }

    public void setTalk_limit_sign(ArrayList<String> talk_limit_sign) {
        this.talk_limit_sign = talk_limit_sign;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_top(int user_level_top) {
        this.user_level_top = user_level_top;
    }

    /**
     * The level is an int and the name is text; both stay at their defaults of 0 and null until
     * set.
     */
    public class Qinmi implements IBean {
        private int level;
        private String name;

        public int getLevel() {
            return this.level;
        }

        public String getName() {
            return this.name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

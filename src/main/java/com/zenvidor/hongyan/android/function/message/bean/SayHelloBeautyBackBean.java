/*
 * Holds a list of SayHelloBeauty entries, each pairing a beauty_uid with a msg string. The list is
 * stored and returned by reference with no checks.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class SayHelloBeautyBackBean implements IBean {

    private List<SayHelloBeauty> beauties;

    public List<SayHelloBeauty> getBeauties() {
        return beauties;
    }

    public void setBeauties(List<SayHelloBeauty> beauties) {
        this.beauties = beauties;
    }

    /**
     * Non-static inner class, so each entry needs an enclosing SayHelloBeautyBackBean instance to
     * be created.
     */
    public class SayHelloBeauty implements IBean {

        private String beauty_uid;
        private String msg;

        public String getBeauty_uid() {
            return beauty_uid;
        }

        public String getMsg() {
            return msg;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

/*
 * Plain data holder implementing IBean that carries an is_apply flag plus a code and a message
 * string, each exposed through a matching getter and setter with no validation or conversion.
 */
package com.zenvidor.hongyan.android.function.Invite.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class BindWeChatBean  implements IBean {

    private boolean is_apply;
    private String code;
    private String msg;

    public boolean isIs_apply() {
        return is_apply;
    }

    public void setIs_apply(boolean is_apply) {
        this.is_apply = is_apply;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

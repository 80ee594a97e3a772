package com.zenvidor.hongyan.android.function.message.bean;

/**
 * Event posted after a coin payment; the flag tells receivers whether a follow-up is needed.
 */
public class MessageEventBean {
    /**
     * False unless setFlag is called; this class has no getter.
     */
    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

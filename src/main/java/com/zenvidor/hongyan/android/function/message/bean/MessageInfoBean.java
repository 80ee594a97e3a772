/*
 * Holds a message's type, extra, title, content and priority. All five have setters, but only type
 * and extra have getters, so title, content and priority cannot be read back through this class's
 * methods.
 */
package com.zenvidor.hongyan.android.function.message.bean;

public class MessageInfoBean {

    private int type;
    private String extra;
    private String title;
    private String content;
    private int priority;

    public void setContent(String content) {
        this.content = content;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

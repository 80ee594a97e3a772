/*
 * Holds the parameters for placing a call: the target user id, a chat type, a source, an invite id
 * and an optional match id. It is a mutable value object. Its two constructors differ only in
 * whether match_id is supplied, and any field can be replaced later through its setter.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class CallBeautyBean implements IBean {

    private String target_uid;
    private int chat_type;
    private int source;
    private String invite_id;
    private String match_id;

    public CallBeautyBean(String target_uid, int chat_type, int source, String invite_id, String match_id) {
        this.target_uid = target_uid;
        this.chat_type = chat_type;
        this.source = source;
        this.invite_id = invite_id;
        this.match_id = match_id;
    }

    /**
     * This four-argument form leaves match_id at its default null, so getMatch_id returns null
     * until setMatch_id is called.
     */
    public CallBeautyBean(String target_uid, int chat_type, int source, String invite_id) {
        this.target_uid = target_uid;
        this.chat_type = chat_type;
        this.source = source;
        this.invite_id = invite_id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public int getSource() {
        return source;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }
}

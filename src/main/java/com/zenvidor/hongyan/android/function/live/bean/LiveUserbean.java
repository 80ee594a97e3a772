/*
 * Extends EnterUserBean with level, nickname and privatevip, and builds itself from either a gift
 * message or an entry message. The fields inherited from EnterUserBean are private there, so the
 * constructors fill them through the inherited setters, while the three local fields are assigned
 * directly.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.live.message.EntryMessage;
import com.zenvidor.hongyan.android.function.live.message.LiveGiftMessage;

public class LiveUserbean extends EnterUserBean implements IBean {
    private int level;
    private String nickname;
    private int privatevip;

    public LiveUserbean() {
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPrivatevip() {
        return this.privatevip;
    }

    public boolean isPrivatevip() {
        return this.privatevip == 1;
    }

    /**
     * True when either flag equals 1: privatevip 0 with svip 1 gives true, and both at 0 give
     * false.
     */
    public boolean isVip() {
        return this.privatevip == 1 || getSvip() == 1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    /**
     * The gift message's role is not read; role is always set to 0 here.
     */
    public LiveUserbean(LiveGiftMessage liveGiftMessage) {
        setUid(liveGiftMessage.getUid());
        setHeader(liveGiftMessage.getHeader());
        setSvip(liveGiftMessage.getSvip());
        setRole(0);
        this.privatevip = liveGiftMessage.getPrivatevip();
        this.level = liveGiftMessage.getLevel();
        this.nickname = liveGiftMessage.getNickname();
        setU_ext(liveGiftMessage.getU_ext());
    }

    /**
     * Copies role from the entry message, which is the one difference from the gift-message
     * constructor.
     */
    public LiveUserbean(EntryMessage entryMessage) {
        setUid(entryMessage.getUid());
        setHeader(entryMessage.getHeader());
        setSvip(entryMessage.getSvip());
        setRole(entryMessage.getRole());
        this.privatevip = entryMessage.getPrivatevip();
        this.level = entryMessage.getLevel();
        this.nickname = entryMessage.getNickname();
        setU_ext(entryMessage.getU_ext());
    }
}

package com.zenvidor.hongyan.android.function.voip;

/**
 * Where a call was started from; the value goes to the server with the call request.
 */
public enum CallSource {
    /**
     * Values start at 1 and go to the server, so existing numbers must never change.
     */
    MATCH(1),
    SNATCH_CHAT(2),
    BEAUTY_SPACE(3),
    IM_LOOK_HER(4),
    VIDEO_CHAT(5),
    CHAT_ROOM(6),
    DIAL_BACK(7),
    INVITE_CALLBACK_SINGLE(8),
    QUICK_MATCH(9);

    private final int value;

    CallSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

package com.zenvidor.hongyan.android.function.voip;

/**
 * Media of a call; the value is the chat type sent to the server (0 voice, 1 video).
 */
public enum CallType {
    /**
     * VoipManager treats any chat type other than 1 as AUDIO.
     */
    AUDIO(0),
    VIDEO(1);

    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

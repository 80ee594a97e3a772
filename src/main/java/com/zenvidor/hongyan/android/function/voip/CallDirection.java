package com.zenvidor.hongyan.android.function.voip;

/**
 * Whether the local user places the call or receives it.
 */
public enum CallDirection {
    OUTGOING(0),
    INCOMING(1);

    /**
     * The int, not the ordinal, is what leaves the enum, so don't renumber.
     */
    private final int value;

    CallDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

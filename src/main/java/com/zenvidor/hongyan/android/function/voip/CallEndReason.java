package com.zenvidor.hongyan.android.function.voip;

/**
 * Why a call ended. Local reasons count from 1, the same reasons reported by the other side from
 * 11; the app's own reasons follow from 21.
 */
public enum CallEndReason {
    UNKNOWN(0),
    CANCEL(1),
    REJECT(2),
    HANGUP(3),
    BUSY_LINE(4),
    NO_RESPONSE(5),
    /**
     * Value 6 is unused, so 7 stays ten below REMOTE_NETWORK_ERROR at 17, like every other
     * local/remote pair. 16 has no local twin.
     */
    NETWORK_ERROR(7),
    REMOTE_CANCEL(11),
    REMOTE_REJECT(12),
    REMOTE_HANGUP(13),
    REMOTE_BUSY_LINE(14),
    REMOTE_NO_RESPONSE(15),
    REMOTE_ENGINE_UNSUPPORTED(16),
    REMOTE_NETWORK_ERROR(17),
    HANGUP_SYSTEM(21),
    FORCE_CLOSE(22),
    CANNOT_CONN(23),
    REMOTE_OFFLINE(24),
    CHARGING_FAILURE(25),
    INSUFFICIENT_BALANCE(26),
    QUICK_MATCH_NO_RESPONSE(27);

    private final int value;

    CallEndReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value gives UNKNOWN, never null, so switches over the result are safe.
     */
    public static CallEndReason fromValue(int value) {
        // values() builds a fresh array on each call, and the match is linear over all constants.
        for (CallEndReason reason : values()) {
            if (reason.value == value) {
                return reason;
            }
        }
        return UNKNOWN;
    }
}

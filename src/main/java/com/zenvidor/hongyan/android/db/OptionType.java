package com.zenvidor.hongyan.android.db;

/**
 * 数据库操作类型，code 作为 Message.what
 */
public enum OptionType {
    OPTION_INSERT(1),
    OPTION_UPDATE(2),
    OPTION_DELETE(3),
    OPTION_QUERY(4);

    public final int code;

    OptionType(int code) {
        this.code = code;
    }

    /**
     * Returns null for an unknown code, and DbOptionHandler then drops the message.
     */
    static OptionType fromCode(int code) {
        for (OptionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}

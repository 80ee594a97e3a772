/*
 * Holds the insufficient-funds text, read once from string resources when the class is first
 * loaded.
 */
package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;

/**
 * 余额不足相关消息
 */

public class InsufficientFundsMessage {
    public static final String message = ResourceUtils.getString2(R.string.str_not_sufficient_funds);
}

package com.zenvidor.hongyan.android.common;

/**
 * 账号状态变化
 */
public class AccountStateEvent {
}

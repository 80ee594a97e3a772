package com.zenvidor.hongyan.android.common;

/**
 * VIP 状态变化
 */
public class VipStateChangedEvent {
}

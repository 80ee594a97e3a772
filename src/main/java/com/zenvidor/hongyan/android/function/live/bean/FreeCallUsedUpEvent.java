package com.zenvidor.hongyan.android.function.live.bean;

/**
 * Posted when a call ends because the free call time is used up.
 */
public class FreeCallUsedUpEvent {
}

package com.zenvidor.hongyan.android.common.bean;

/**
 * 挂断通话
 */
public class HangupEvent {
}

package com.zenvidor.hongyan.android.function.voip.bean;

/**
 * Posted when a call has ended, so screens opened for the call close.
 */
public class CallDisconnectEvent {
}

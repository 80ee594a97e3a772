package com.zenvidor.hongyan.android.function.live.bean;

/**
 * Asks the main screen to switch to its first tab.
 */
public class LiveEvent {
}

package com.zenvidor.hongyan.android.function.voip.event;

/**
 * Posted when the purchase screen opens on the VIP tab.
 */
public class BuyVipingEvent {
}

package com.zenvidor.hongyan.android.function.buy;

/**
 * Posted by AccountManager when a VIP purchase succeeds; subscribers of its super classes hear it
 * too.
 */
public class BuyVipSuccessEvent extends VipBuySuccessEvent {
}

package com.zenvidor.hongyan.android.function.buy;

/**
 * Subscribers to this type also receive every BuyVipSuccessEvent, its subclass.
 */
public class VipBuySuccessEvent extends BuyResultEvent {
}

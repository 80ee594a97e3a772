package com.zenvidor.hongyan.android.function.buy;

/**
 * A VIP purchase has finished successfully.
 */
public class BuyResultEvent extends BuyEvent {
}

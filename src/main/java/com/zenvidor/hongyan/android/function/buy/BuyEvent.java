package com.zenvidor.hongyan.android.function.buy;

/**
 * Base of the purchase events; a subscriber to it hears every purchase.
 */
public class BuyEvent {
}

package com.zenvidor.hongyan.android.function.buy.bean;

import com.zenvidor.hongyan.android.function.buy.BuyEvent;

/**
 * Result of a coin purchase.
 */
public class BuyHongyanbiSuccessEvent extends BuyEvent {
    /**
     * Despite the class name, false means the coin purchase did not succeed.
     */
    private boolean success;

    public BuyHongyanbiSuccessEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

/*
 * Handles a click by opening PurchaseActivity through its start method, using the clicked view's
 * context and the fixed arguments 0 and 32.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class PurchaseClickListener implements View.OnClickListener {

    final VipExpiredMessageProvider owner;

    PurchaseClickListener(VipExpiredMessageProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(v.getContext(), 0, 32);
    }
}

/*
 * Click listener that opens PurchaseActivity from MainActivity's base context, passing the fixed
 * arguments 1 and 0 to PurchaseActivity.start.
 */
package com.zenvidor.hongyan.android.activity;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class PurchaseClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    PurchaseClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(this.activity.getBaseContext(), 1, 0);
    }
}

/*
 * A click handler that opens PurchaseActivity through its start method, passing the application
 * context and the fixed arguments 0 and 32, whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class PurchaseClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    PurchaseClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(this.activity.getApplicationContext(), 0, 32);
    }
}

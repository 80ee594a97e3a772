/*
 * Finishes the given BuyActivity when any view this listener is attached to is clicked.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BuyActivity activity;

    FinishClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

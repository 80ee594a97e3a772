/*
 * Closes the buy screen on tap and reports RESULT_OK to the caller whatever happened on the
 * screen.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.view.View;

class BuyCloseListener implements View.OnClickListener {
    final BuyActivity activity;

    BuyCloseListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

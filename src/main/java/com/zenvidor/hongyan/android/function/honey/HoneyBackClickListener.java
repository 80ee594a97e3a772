/*
 * Back-button handler for the intimacy screen's action bar; a click finishes HoneyActivity and
 * returns to whatever screen launched it.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.view.View;

class HoneyBackClickListener implements View.OnClickListener {
    final HoneyActivity activity;

    HoneyBackClickListener(HoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

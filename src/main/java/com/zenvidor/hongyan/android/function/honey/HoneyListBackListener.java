/*
 * Action-bar back handler for the ranking list; a click finishes HoneyListActivity and returns to
 * the screen that opened it.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.view.View;

class HoneyListBackListener implements View.OnClickListener {
    final HoneyListActivity activity;

    HoneyListBackListener(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

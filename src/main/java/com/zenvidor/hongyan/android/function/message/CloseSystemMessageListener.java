/*
 * A click handler that finishes the SystemMessageActivity it was built with, closing that screen
 * whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class CloseSystemMessageListener implements View.OnClickListener {
    final SystemMessageActivity activity;

    CloseSystemMessageListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

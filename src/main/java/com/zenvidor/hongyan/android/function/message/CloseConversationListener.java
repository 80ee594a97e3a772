/*
 * A click handler that finishes the ImConversationActivity it was built with, closing that screen
 * whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class CloseConversationListener implements View.OnClickListener {
    final ImConversationActivity activity;

    CloseConversationListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Closes the online notification window when the bound view is clicked, through the window's
 * closeWindow method.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ImCloseClickListener implements View.OnClickListener {
    final OnlineNotificationWindow window;

    ImCloseClickListener(OnlineNotificationWindow notificationWindow) {
        this.window = notificationWindow;
    }

    @Override
    public void onClick(View v) {
        this.window.closeWindow();
    }
}

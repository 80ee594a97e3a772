/*
 * Click handler that finishes the activity holding the QuickMatchView. The view's context must be
 * an Activity, or the cast fails.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.app.Activity;
import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final QuickMatchView matchView;

    CloseActivityListener(QuickMatchView quickMatchView) {
        matchView = quickMatchView;
    }

    @Override
    public void onClick(View v) {
        ((Activity) matchView.context).finish();
    }
}

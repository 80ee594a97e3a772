package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

/**
 * Closes the visitor list from its title bar.
 */
class VisitedBackListener implements View.OnClickListener {
    final BeautyVisitedListActivity activity;

    VisitedBackListener(BeautyVisitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only finishes the activity; nothing is returned to the caller.
        activity.finish();
    }
}

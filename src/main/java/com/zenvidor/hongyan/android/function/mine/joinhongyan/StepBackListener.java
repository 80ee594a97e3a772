package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.view.View;

/**
 * Action bar back button: goes back one step like the system back key.
 */
class StepBackListener implements View.OnClickListener {
    final JoinHongyanActivity activity;

    StepBackListener(JoinHongyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through onBackPressed so any back handling in the activity applies here too.
        activity.onBackPressed();
    }
}

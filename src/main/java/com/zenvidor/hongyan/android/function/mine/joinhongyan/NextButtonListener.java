package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.view.View;

/**
 * Opens the join flow; the guide screen stays below it until the flow is submitted.
 */
class NextButtonListener implements View.OnClickListener {
    final JoinHongyanGuideActivity activity;

    NextButtonListener(JoinHongyanGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The guide activity is not finished here, so back returns to it.
        JoinHongyanActivity.start(activity);
    }
}

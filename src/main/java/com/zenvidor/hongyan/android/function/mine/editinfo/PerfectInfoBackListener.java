/*
 * Closes the PerfectInfoActivity it was built with when the back view is clicked.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

class PerfectInfoBackListener implements View.OnClickListener {
    final PerfectInfoActivity activity;

    PerfectInfoBackListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

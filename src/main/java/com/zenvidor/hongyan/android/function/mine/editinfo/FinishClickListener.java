/*
 * Closes the activity it was given by calling finish() on any click, whatever view fired it.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BeautyBasicInfoActivity activity;

    FinishClickListener(BeautyBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;

/**
 * Menu handler for JobSelectActivity: cancel closes the screen, save submits the picked job.
 */
class JobMenuClickListener implements View.OnClickListener {
    final JobSelectActivity activity;

    JobMenuClickListener(JobSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, so one instance can serve both menu buttons; any other id
        // falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.menu_cancel:
                activity.finish();
                break;
            case R.id.menu_save:
                // Nothing is sent until a job has been picked.
                if (activity.selectedIndex >= 0) {
                    activity.submitJob();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Drives the two-step tag screen's buttons. On the select step, next stores the chosen positions
 * and loads the register step's tags. On the register step, next starts saving with the first
 * step's tags. The skip button leaves for MainActivity without saving.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;

class TagSubmitClickListener implements View.OnClickListener {
    final TypeTagSelectActivity activity;

    TagSubmitClickListener(TypeTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Disabled at once to block repeat taps while a request runs; the load and save
                // error callbacks turn it back on.
                activity.findViewById(R.id.btn_next).setEnabled(false);
                // 第一步 选择过内容，到第二步响应
                if (activity.type == activity.TYPE_SELECT) {
                    // Positions are added to the activity's set, so they survive after the layout
                    // is refilled with the second step's tags.
                    activity.selectedPositions.addAll(activity.tagLayout.getSelectedList());
                    // 加载第二步的标签
                    activity.loadTags(activity.TYPE_REGISTER);
                } else {
                    // 第二步 先提交第一步选中的标签
                    activity.submitTags(activity.selectedPositions, activity.TYPE_SELECT, activity.firstTags);
                }
                break;
            // Skip clears the activity stack and opens the main screen with no tag request sent.
            case R.id.btn_jump:
                activity.finishAllActivities();
                MainActivity.start(activity);
                break;
        }
    }
}

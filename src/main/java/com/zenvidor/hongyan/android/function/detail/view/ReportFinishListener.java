/*
 * Photo-picker callback that, on finish, resets the report screen to having no picture: it clears
 * hasPic and picFile and restores the addid_btn_selector image on picView.
 */
package com.zenvidor.hongyan.android.function.detail.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;

class ReportFinishListener implements PhotoPickerDialog.PicChooseListener {
    final ReportActivity activity;

    ReportFinishListener(ReportActivity reportActivity) {
        activity = reportActivity;
    }

    @Override
    public void onFinish() {
        activity.hasPic = false;
        activity.picView.setImageResource(R.drawable.addid_btn_selector);
        activity.picFile = null;
    }
}

/*
 * Title bar back handler for SettingActivity; a click finishes the activity and does nothing else.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.view.View;

class SettingBackListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingBackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}

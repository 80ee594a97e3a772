/*
 * Click listener for the cache dialog button that shows the cancel text; it only dismisses the
 * dialog and leaves the caches and the size label untouched.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.view.View;

import com.zenvidor.hongyan.android.view.CommonDialog;

class CleanCacheCancelListener implements View.OnClickListener {

    final SettingActivity activity;
    final CommonDialog dialog;

    CleanCacheCancelListener(SettingActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

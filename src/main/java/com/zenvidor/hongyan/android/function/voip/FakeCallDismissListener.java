/*
 * Closes the fake call screen, first dismissing vipDialog if it is showing and then finishing the
 * activity.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

class FakeCallDismissListener implements View.OnClickListener {

    final FakeCallActivity activity;

    FakeCallDismissListener(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps a still-showing dialog from outliving its activity
        // window.
        if (activity.vipDialog != null && activity.vipDialog.isShowing()) {
            activity.vipDialog.dismiss();
        }
        activity.finish();
    }
}

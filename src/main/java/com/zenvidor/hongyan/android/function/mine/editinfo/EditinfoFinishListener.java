/*
 * Click listener that closes the profile edit screen by finishing the activity without setting a
 * result.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

class EditinfoFinishListener implements View.OnClickListener {
    final EditinfoActivity activity;

    EditinfoFinishListener(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

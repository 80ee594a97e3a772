/*
 * Back-button handler for the find activity's action bar: any click finishes the activity it was
 * built with.
 */
package com.zenvidor.hongyan.android.function.find;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {

    final FindActivity activity;

    ActivityBackListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

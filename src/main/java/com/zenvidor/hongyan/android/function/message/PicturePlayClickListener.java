/*
 * A click handler that calls the picture pager activity's startPlay whenever the attached view is
 * clicked, whichever view it was.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class PicturePlayClickListener implements View.OnClickListener {
    final ImPicturePagerActivity activity;

    PicturePlayClickListener(ImPicturePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlay();
    }
}

/*
 * A click handler that finishes the ImPicturePagerActivity it was built with, closing the picture
 * pager whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ClosePictureListener implements View.OnClickListener {
    final ImPicturePagerActivity activity;

    ClosePictureListener(ImPicturePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

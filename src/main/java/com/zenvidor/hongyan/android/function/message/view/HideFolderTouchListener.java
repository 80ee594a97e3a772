/*
 * Touch handler that closes the picture selector's folder panel when a finger lifts while the
 * panel is visible.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.MotionEvent;
import android.view.View;

class HideFolderTouchListener implements View.OnTouchListener {
    final ImPictureSelectorActivity activity ;
    HideFolderTouchListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && activity.folderLayout.getVisibility() == View.VISIBLE) {
            activity.folderLayout.setVisibility(View.GONE);
        }
        // Returning true consumes every touch event, including those that change nothing, so the
        // touched view does not pass them on.
        return true;
    }
}

/*
 * Dismisses the photo popup when a touch is released above pop_layout inside the content view, and
 * consumes every touch event it receives.
 */
package com.zenvidor.hongyan.android.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

/**
 * 屏幕触摸事件，点击弹框上方区域时关闭
 */
class PopupOutsideTouchListener implements View.OnTouchListener {
    final PhotoSelectPopup popup;

    PopupOutsideTouchListener(PhotoSelectPopup popup1) {
        this.popup = popup1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Both values are in content-view coordinates: with a top of 600, a release at 400
            // dismisses and one at 700 does not.
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}

/*
 * Dismisses the popup when a finger is lifted above its pop_layout area.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class OutsideTouchListener implements View.OnTouchListener {

    final MorePopupWindow popup;

    OutsideTouchListener(MorePopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        View layout = popup.contentView.findViewById(R.id.pop_layout);
        int top = layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: with pop_layout's top at 300, a lift at y 120 dismisses and one at 450 does
            // not; every touch is consumed by returning true.
            if (y < top) {
                popup.dismiss();
            }
        }
        return true;
    }
}

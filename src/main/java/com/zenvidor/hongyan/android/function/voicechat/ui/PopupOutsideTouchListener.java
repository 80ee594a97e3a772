/*
 * Dismisses the room menu popup when a touch lifts above pop_layout, so the part of the full-width
 * content view above the menu acts as outside space.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class PopupOutsideTouchListener
        implements View.OnTouchListener {
    final RoomMorePopupWindow popup;

    PopupOutsideTouchListener(RoomMorePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // getTop is measured from the content view's top, the same origin as the event's y. For
        // example, a release at y 100 over a layout starting at 300 dismisses the popup.
        int height = this.popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) motionEvent.getY();
        // The listener always returns true, so the content view consumes every touch.
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP) && (y < height)) {
            this.popup.dismiss();
        }
        return true;
    }
}

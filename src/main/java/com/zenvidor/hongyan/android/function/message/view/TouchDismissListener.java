/*
 * Touch interceptor for BasePopupWindow. A touch outside the window dismisses the popup and is
 * consumed, while any other event returns false and is handled as usual.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {

    private final BasePopupWindow popup;

    TouchDismissListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            return true;
        }
        return false;
    }

}

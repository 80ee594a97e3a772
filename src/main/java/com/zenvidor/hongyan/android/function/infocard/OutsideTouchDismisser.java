/*
 * Dismisses the card when a touch lands outside its window and consumes that event; other touches
 * return false and are handled as usual.
 */
package com.zenvidor.hongyan.android.function.infocard;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchDismisser implements View.OnTouchListener {
    final InfoCard popup;

    OutsideTouchDismisser(InfoCard popup) {
        this.popup = popup;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.popup.dismiss();
            return true;
        }
        return false;
    }
}

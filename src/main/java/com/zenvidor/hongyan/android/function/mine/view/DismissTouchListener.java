/*
 * Touch listener for a PhotoPickerDialog. It dismisses the dialog when a finger lifts above the
 * top edge of the pop_layout view, and it consumes every touch.
 */
package com.zenvidor.hongyan.android.function.mine.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class DismissTouchListener implements View.OnTouchListener {

    final PhotoPickerDialog owner;


    DismissTouchListener(PhotoPickerDialog photoPickerDialog) {
        this.owner = photoPickerDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int top = this.owner.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) motionEvent.getY();

        // Only ACTION_UP counts, so a press that starts above the panel but is released inside it
        // keeps the dialog open.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && y < top) {
            this.owner.dismiss();
        }
        return true;
    }
}

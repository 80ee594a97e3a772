/*
 * Dismisses the MoreActionPopup when a touch is released above the top of the pop_layout panel,
 * for example at y=450 with the panel top at 600. Every event returns true, so the content view
 * consumes all touches.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class PopupTouchListener implements View.OnTouchListener {

    private final MoreActionPopup more;

    PopupTouchListener(MoreActionPopup more) {
        this.more = more;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int height = more.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                more.dismiss();
            }
        }
        return true;
    }
}

/*
 * Lets the user drag the room float window and still tap it. Each gesture is judged against the
 * system touch slop: movement within the slop counts as a click and triggers performClick on
 * release, while larger movement moves the window. Positions are written into the float window
 * controller's shared layout params.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenvidor.hongyan.android.log.AppLogger;

class FloatWindowTouchListener implements View.OnTouchListener {
    private boolean consumed;
    private boolean moved;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from raw coordinates keeps the
     * finger on the same spot of the window while dragging.
     */
    private float   touchStartX;
    private float   touchStartY;
    /**
     * Screen position at ACTION_DOWN, compared with the latest rawX and rawY to decide between a
     * click and a drag.
     */
    private float   downRawX;
    private float   downRawY;
    private float   rawX;
    private float   rawY;
    private int     minTop;

    final FloatWindowController floatWindow;

    FloatWindowTouchListener(FloatWindowController floatWindow) {
        this.floatWindow = floatWindow;
        this.consumed = false;
        this.moved = false;
        this.minTop = 0;
    }

    /**
     * Both axes must stay within the slop. For example, with a slop of 16 px, a drift of 10 px in
     * x and 20 px in y is a drag.
     */
    private boolean isClickGesture() {
        final int touchSlop = ViewConfiguration.get(floatWindow.context).getScaledTouchSlop();
        return Math.abs(downRawX - rawX) <= touchSlop && Math.abs(downRawY - rawY) <= touchSlop;
    }

    private void moveWindow() {
        // With a raw y of 1500 and a touch offset of 40, y becomes 1460; values below minTop (0)
        // are clamped so the window cannot go past the top.
        int x = (int)(rawX - touchStartX);
        int y = (int)(rawY - touchStartY);
        AppLogger.debug("floatView", "x = " + x + "y = " + y);
        if (y < minTop) {
            y = minTop;
        }
        updatePosition(x, y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When set, every event is swallowed without being handled.
        if (consumed) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                touchStartX = event.getX();
                touchStartY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = downRawX;
                rawY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // The first move that leaves the slop only sets moved; the window starts following
                // the finger on the next move event.
                if (!moved) {
                    moved = !isClickGesture();
                } else {
                    moveWindow();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release within the slop of the down point counts as a click, so performClick
                // runs the click listener even though onTouch returns true for every event.
                if (isClickGesture()) {
                    v.performClick();
                    return true;
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The value is stored as a distance from the bottom edge: with screenHeight 1920 and a value
     * of 1460, layoutParams.y becomes 460. Nothing happens if the window manager or view is
     * already gone.
     */
    private void updatePosition(int x, int bottom) {
        if (floatWindow.windowManager == null || floatWindow.floatView == null) {
            return;
        }
        floatWindow.layoutParams.x = x;
        floatWindow.layoutParams.y = floatWindow.screenHeight - bottom;
        floatWindow.windowManager.updateViewLayout(floatWindow.floatView, floatWindow.layoutParams);
    }
}

/*
 * ViewPager that calls its listener's onDisallowInterceptChanged with true or false depending on
 * the direction of the current gesture. A down sends true, each move recomputes the value from the
 * distance travelled since that down, and up or cancel send false. interceptDisallowed remembers
 * the last value sent so the listener hears only changes, and every event still goes on to normal
 * ViewPager handling.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private OnDisallowInterceptTouchListener disallowInterceptListener;
    private float downX;
    private float downY;
    private boolean interceptDisallowed = false; //防止连续设置状态值

    public interface OnDisallowInterceptTouchListener {
        void onDisallowInterceptChanged(boolean isDisallow);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With no listener set nothing is tracked, and downX, downY and the flag keep whatever
        // values they had.
        if (disallowInterceptListener == null) {
            return super.dispatchTouchEvent(ev);
        }
        // getAction includes the pointer index, so down and up events of a second finger match no
        // case and change nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (!interceptDisallowed) {
                    disallowInterceptListener.onDisallowInterceptChanged(true);
                    interceptDisallowed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (interceptDisallowed) {
                    disallowInterceptListener.onDisallowInterceptChanged(false);
                    interceptDisallowed = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                float distanceX = Math.abs(endX - downX);
                float distanceY = Math.abs(endY - downY);
                // A mainly horizontal move sends true and any other sends false: down at (10, 10)
                // then move to (40, 20) gives 30 against 10, so true, while equal distances count
                // as vertical.
                if (distanceX > distanceY) {
                    if (!interceptDisallowed) {
                        disallowInterceptListener.onDisallowInterceptChanged(true);
                        interceptDisallowed = true;
                    }
                } else {
                    if (interceptDisallowed) {
                        disallowInterceptListener.onDisallowInterceptChanged(false);
                        interceptDisallowed = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (interceptDisallowed) {
                    disallowInterceptListener.onDisallowInterceptChanged(false);
                    interceptDisallowed = false;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnDisallowInterceptTouchListener(OnDisallowInterceptTouchListener disallowInterceptTouchListener) {
        this.disallowInterceptListener = disallowInterceptTouchListener;
    }
}

/*
 * Swipe-to-reveal row built on HorizontalScrollView. onLayout stretches the single child
 * LinearLayout to the view width plus a 200dp menu, placing the content panel at full view width
 * and the menu panel just to its right. On finger up or cancel, onTouchEvent snaps the scroll
 * fully open or fully closed. The choice depends on how far the row was dragged and on whether the
 * menu was open, which menuClosed tracks between gestures.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class MyRecyclerViewItem extends HorizontalScrollView {

    private boolean menuClosed = true;

    private DisplayMetrics displayMetrics;

    /**
     * Menu panel width in pixels, converted from 200dp. It is also the scroll offset that means
     * fully open.
     */
    private int menuWidth;

    public MyRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMetrics();
    }

    public MyRecyclerViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMetrics();
    }

    private void initMetrics() {
        displayMetrics = getContext().getResources().getDisplayMetrics();
        menuWidth = dpToPx(200);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.i(MyRecyclerViewItem.class.getSimpleName(), l + "-" + t + "-" + r + "-" + b);
        // Needs this structure: child 0 is a LinearLayout whose first two children are
        // LinearLayouts. Any other structure throws ClassCastException or NullPointerException
        // here.
        LinearLayout childLayout = (LinearLayout) getChildAt(0);
        LinearLayout childLayout0 = (LinearLayout) childLayout.getChildAt(0);
        LinearLayout childLayout1 = (LinearLayout) childLayout.getChildAt(1);

        // E.g. a 1080px-wide row with menuWidth 600 (200dp at density 3) lays the container out
        // 1680px wide. The content sits at 0 to 1080 and the menu at 1080 to 1680 from the
        // container's left.
        childLayout.layout(childLayout.getLeft(), childLayout.getTop(),
                childLayout.getLeft() + getMeasuredWidth() + menuWidth, childLayout.getBottom());
        childLayout0.layout(childLayout0.getLeft(), childLayout0.getTop(),
                childLayout0.getLeft() + getMeasuredWidth(), childLayout0.getBottom());
        childLayout1.layout(childLayout0.getLeft() + getMeasuredWidth(),
                childLayout0.getTop(), childLayout0.getLeft() + getMeasuredWidth() + menuWidth,
                childLayout0.getBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(MyRecyclerViewItem.class.getSimpleName(), "down");
            // Consuming DOWN makes this view the target of the MOVE and UP events that follow.
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            Log.i(MyRecyclerViewItem.class.getSimpleName(), "up");
            if (menuClosed) {
                // From closed, a drag of more than 70px opens the menu, and anything less snaps
                // back. From open, the menu closes once scrolled back below menuWidth - 70, e.g.
                // below 530 when menuWidth is 600.
                if (getScrollX() > 70) {
                    menuClosed = false;
                    smoothScrollTo(menuWidth, 0);
                } else {
                    smoothScrollTo(0, 0);
                }
            } else {
                if (getScrollX() < menuWidth - 70) {
                    menuClosed = true;
                    smoothScrollTo(0, 0);
                } else {
                    smoothScrollTo(menuWidth, 0);
                }
            }

            return true;
        }
        Log.i(MyRecyclerViewItem.class.getSimpleName(), "end");
        // MOVE and other actions go to HorizontalScrollView, which does the actual dragging.
        return super.onTouchEvent(ev);
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}

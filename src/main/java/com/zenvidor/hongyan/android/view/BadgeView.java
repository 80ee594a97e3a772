package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small count badge laid over a target view: the target is wrapped in a frame that also holds the
 * badge. The badge starts hidden.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;
    private int marginHorizontal;
    private int marginVertical;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setVisibility(View.GONE);
        // A null target, or one with no parent, is left as it is, and the badge is then not added
        // to any layout.
        ViewGroup parent = target == null ? null : (ViewGroup) target.getParent();
        if (parent != null) {
            FrameLayout container = new FrameLayout(context);
            // The index and layout params are read before removeView, so the frame takes the
            // target's exact place and size rules.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, targetParams);
            // The target fills the frame, so the frame is as large as the target.
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added last, so the badge is drawn above the target.
            container.addView(this);
        }
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.marginHorizontal = horizontal;
        this.marginVertical = vertical;
    }

    /**
     * Position and margins take effect only here; after changing them, call show again.
     */
    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.setMargins(marginHorizontal, marginVertical, 0, 0);
                break;
            case POSITION_TOP_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                // The horizontal margin applies on the badge's own side: right for right
                // positions, left for left ones.
                params.setMargins(0, marginVertical, marginHorizontal, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                params.setMargins(marginHorizontal, 0, 0, marginVertical);
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                params.setMargins(0, 0, marginHorizontal, marginVertical);
                break;
            default:
                // Any unknown position centres the badge and ignores the margins.
                params.gravity = Gravity.CENTER;
                break;
        }
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}

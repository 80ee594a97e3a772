package com.zenvidor.hongyan.android.view.swipelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One button of a swipe menu: a background, a width, and an icon and/or a title.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    /**
     * Pixels, as layout params take them; left at 0 the button has no width.
     */
    private int width;
    /**
     * 0 means no icon; Android never assigns 0 as a resource id.
     */
    private int iconRes;
    private String title;
    /**
     * In sp, as TextView.setTextSize(float) takes it.
     */
    private int titleSize = 14;
    /**
     * Left at 0 the title is drawn fully transparent.
     */
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    int getWidth() {
        return width;
    }

    View createView() {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackground(background);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            itemView.addView(icon);
        }
        // With neither icon nor title the button shows only its background.
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(titleSize);
            titleView.setTextColor(titleColor);
            titleView.setGravity(Gravity.CENTER);
            itemView.addView(titleView);
        }
        return itemView;
    }
}

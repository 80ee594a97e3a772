/*
 * TextView whose compound drawables get sizes set from XML attributes instead of their intrinsic
 * sizes. readAttributes stores a width and height per side. onSizeChanged sets each present
 * drawable's bounds through setDrawableBounds and hands them back to the view. alignTop decides
 * whether left, right and top drawables get an extra offset.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.zenvidor.hongyan.android.R;

public class TextViewDrawable extends AppCompatTextView {

    private int viewWidth;
    private int viewHeight;

    private int leftDrawableWidth;
    private int leftDrawableHeight;
    private int topDrawableWidth;
    private int topDrawableHeight;
    private int rightDrawableWidth;
    private int rightDrawableHeight;
    private int bottomDrawableWidth;
    private int bottomDrawableHeight;

    private boolean alignTop = true;

    private boolean pendingFlag = false;

    public TextViewDrawable(Context context) {
        this(context, null);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewDrawable);

        // Each index selects an entry of the TextViewDrawable styleable. An absent attribute gives
        // 0, which setDrawableBounds treats as "use the intrinsic size".
        leftDrawableWidth = attrArray.getDimensionPixelSize(3, 0);
        topDrawableWidth = attrArray.getDimensionPixelSize(7, 0);
        rightDrawableWidth = attrArray.getDimensionPixelSize(5, 0);
        bottomDrawableWidth = attrArray.getDimensionPixelSize(1, 0);
        leftDrawableHeight = attrArray.getDimensionPixelSize(2, 0);
        topDrawableHeight = attrArray.getDimensionPixelSize(6, 0);
        rightDrawableHeight = attrArray.getDimensionPixelSize(4, 0);
        bottomDrawableHeight = attrArray.getDimensionPixelSize(0, 0);

        // Defaults to true, which leaves all bounds starting at 0 with no offset.
        alignTop = attrArray.getBoolean(8, true);

        attrArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // getCompoundDrawables returns the drawables in left, top, right, bottom order, which
        // matches the position codes 0 to 3 used below.
        Drawable[] drawables = getCompoundDrawables();

        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];

        if (left != null) {
            setDrawableBounds(left, 0, leftDrawableWidth, leftDrawableHeight);
        }
        if (top != null) {
            setDrawableBounds(top, 1, topDrawableWidth, topDrawableHeight);
        }
        if (right != null) {
            setDrawableBounds(right, 2, rightDrawableWidth, rightDrawableHeight);
        }
        if (bottom != null) {
            setDrawableBounds(bottom, 3, bottomDrawableWidth, bottomDrawableHeight);
        }

        // setCompoundDrawables uses the bounds already set on each drawable, so passing the same
        // drawables back applies the new sizes.
        setCompoundDrawables(left, top, right, bottom);
    }

    private void setDrawableBounds(Drawable drawable, int position, int width, int height) {
        // A zero width or height means no size was configured, so the drawable's intrinsic size is
        // used instead.
        width = width == 0 ? drawable.getIntrinsicWidth() : width;
        height = height == 0 ? drawable.getIntrinsicHeight() : height;

        int left = 0, top = 0, right = 0, bottom = 0;
        switch (position) {
            case 0:
            case 2:
                if (!alignTop) {
                    // Shifts a side drawable upward by half the extra text height. With line
                    // height 40 and 3 lines this gives 20 - 120/2 = -40, and with one line it
                    // gives 0.
                    top = getLineHeight() / 2 - getLineCount() * getLineHeight() / 2;
                }
                right = width;
                bottom = top + height;
                break;
            case 1:
                if (!alignTop) {
                    // Shifts a top drawable left by half the view width less half its own width. A
                    // 24 px drawable in a 200 px view gets left = 12 - 100 = -88 and right = -64.
                    left = width / 2 - viewWidth / 2;
                }
                right = left + width;
                bottom = top + height;
                break;
            case 3:
                // Bottom drawables use the configured size or the intrinsic size.
                right = width;
                bottom = height;
                break;
        }

        drawable.setBounds(left, top, right, bottom);
    }

}

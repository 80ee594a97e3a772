/*
 * TextView whose left, right and top compound drawables are drawn at sizes taken from TextDrawable
 * XML attributes, with 20 dp as the default. The constructor reads the drawables and sizes,
 * onMeasure sets each drawable's bounds to those sizes, and onDraw hands the current drawables to
 * TextView. The setters swap a drawable and invalidate.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;

public class DrawableTextView extends TextView {
    private Drawable leftDrawable, rightDrawable, topDrawable;
    private int leftWidth, leftHeight, rightWidth, rightHeight, topWidth, topHeight;
    private Context context;


    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);

        // 每个图标依次为：图片、高度、宽度
        leftDrawable = a.getDrawable(0);
        rightDrawable = a.getDrawable(3);
        topDrawable = a.getDrawable(6);


        // Sizes are read only for sides whose drawable is set in XML; a side that gets its
        // drawable later through a setter keeps width and height 0 and so gets empty bounds in
        // onMeasure.
        if (leftDrawable != null) {
            leftWidth = a.getDimensionPixelOffset(2, dp2px(context, 20));
            leftHeight = a.getDimensionPixelOffset(1, dp2px(context, 20));
        }

        if (rightDrawable != null) {
            rightWidth = a.getDimensionPixelOffset(5, dp2px(context, 20));
            rightHeight = a.getDimensionPixelOffset(4, dp2px(context, 20));
        }
        if (topDrawable != null) {
            topWidth = a.getDimensionPixelOffset(8, dp2px(context, 20));
            topHeight = a.getDimensionPixelOffset(7, dp2px(context, 20));
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // super draws with the drawables installed earlier, so a drawable changed by a setter
        // appears from a following draw; the bottom drawable is always cleared.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftWidth, leftHeight);
        }

        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightWidth, rightHeight);
        }

        if (topDrawable != null) {
            topDrawable.setBounds(0, 0, topWidth, topHeight);
        }

    }

    /**
     * Sets the top drawable, the same field setDrawableTop fills from a resource id.
     */
    public void setDrawable(Drawable drawable) {
        this.topDrawable = drawable;
        invalidate();

    }
    public void setDrawableLeft(Drawable drawable) {
        this.leftDrawable = drawable;
        invalidate();
    }
    public void setDrawableRight(Drawable drawable) {
        this.rightDrawable = drawable;
        invalidate();
    }
    /**
     * The resource-id setters load through the context kept by the constructor.
     */
    public void setDrawableTop(int drawable) {
        this.topDrawable = context.getResources().getDrawable(drawable);
        invalidate();
    }

    public void setDrawableLeft(int  drawable) {
        this.leftDrawable = context.getResources().getDrawable(drawable);
        invalidate();
    }


    public void setDrawableRight(int drawable) {
        this.rightDrawable = context.getResources().getDrawable(drawable);
        invalidate();
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 7 dp at density 1.5 is 10.5,
     * plus 0.5 gives 11.
     */
    public int dp2px(Context context,float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}

/*
 * A CardView whose height follows its measured width times an aspectRatio attribute. The two- and
 * three-argument constructors delegate down to the full constructor, which reads the ratio once.
 * onMeasure then forces the height to match it.
 */
package com.zenvidor.hongyan.android.view.cardslideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.zenvidor.hongyan.android.R;

/**
 * 弹力卡片
 */

public class ElasticCardView extends CardView {

    /**
     * This is the ratio of height to width, read once at construction.
     */
    private final float aspectRatio;

    public ElasticCardView(Context context) {
        this(context, null);
    }

    public ElasticCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ElasticCardView);
        // Index 0 of the styleable holds the ratio, with a default of 1, which gives square cards.
        aspectRatio = typedArray.getFloat(0, 1f);
        typedArray.recycle();
        // Compat padding leaves room for the shadow on all API levels, and corner-overlap
        // prevention keeps content inside the rounded corners.
        setPreventCornerOverlap(true);
        setUseCompatPadding(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is set exactly to width × ratio; a width of 300 with a ratio of 1.5 gives
        // 450. A ratio of zero or less keeps the parent's height spec.
        if (aspectRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * aspectRatio);
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

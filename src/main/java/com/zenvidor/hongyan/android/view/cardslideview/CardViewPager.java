/*
 * A side-peeking pager that reads three dimension attributes by index from the CardViewPager
 * styleable and applies them as side padding and page margin. Clip-to-padding is turned off, so
 * neighbouring pages show inside the side padding.
 */
package com.zenvidor.hongyan.android.view.cardslideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.view.SideViewPager;

public class CardViewPager extends SideViewPager {

    private int cardHeight;

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardViewPager);
        // Index 2 is the side margin, with a default of 60dp (120px at density 2). It is added to
        // the existing left and right padding.
        int sideMargin = typedArray.getDimensionPixelOffset(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, metrics));
        setPadding(getPaddingLeft() + sideMargin, getPaddingTop(), getPaddingRight() + sideMargin, getPaddingBottom());
        // Index 0 is the gap between pages, with a default of 40dp.
        int pageMargin = typedArray.getDimensionPixelOffset(0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, metrics));
        setPageMargin(pageMargin);
        // Index 1 is the card height, with a default of 180dp.
        cardHeight = typedArray.getDimensionPixelOffset(1, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, metrics));
        // The TypedArray is recycled only after all three reads, because it can't be used after
        // recycle.
        typedArray.recycle();
    }


}

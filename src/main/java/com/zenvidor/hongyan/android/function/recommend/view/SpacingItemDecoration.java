/*
 * Adds spacing and dividers between RecyclerView items according to mode: 0 puts a right gap after
 * each item, 1 puts a coloured divider above every item but the first, and any other mode applies
 * three-column gaps when the layout manager is a GridLayoutManager. getItemOffsets reserves the
 * space and, for mode 1, onDraw paints the divider into the band reserved above each child.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int rightSpacing;
    private int leftSpacing;
    private int middleSpacing;
    private int bottomSpacing;// 适用于Grid
    private int gridRightSpacing;
    private int mode = -1;
    private int dividerColor = Color.parseColor("#f0f5f9");
    private int dividerHeight;

    /**
     * Gives 10 px of right spacing and a 20 px divider height; the divider colour keeps its
     * default.
     */
    public SpacingItemDecoration(int mode) {
        rightSpacing = 10;
        dividerHeight = 20;
        this.mode = mode;
    }

    /**
     * The height argument means the divider height in mode 1 and the right spacing in every other
     * mode.
     */
    public SpacingItemDecoration(int mode, int height, int color) {
        if (mode == 1) {
            dividerHeight = height;
        } else {
            rightSpacing = height;
        }
        this.mode = mode;
        this.dividerColor = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mode == 0) {// 水平
            outRect.right = rightSpacing;
        } else if (mode == 1) {// 垂直列表布局
            // Adapter position 0 gets no top offset so the list starts flush; position 3, for
            // example, gets dividerHeight above it.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = dividerHeight;
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {// 网格布局
            // Position 0 gets no offsets; others are placed by position modulo 3: 1 takes
            // leftSpacing and gridRightSpacing, 0 takes gridRightSpacing and rightSpacing, and 2
            // takes middleSpacing on both sides. For example position 4 (4 % 3 = 1) takes the
            // first pair.
            if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() != 0) {
                outRect.top = dividerHeight;
                outRect.bottom = bottomSpacing;
                if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() % 3 == 1) {
                    outRect.left = leftSpacing;
                    outRect.right = gridRightSpacing;
                } else if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition() % 3 == 0) {
                    outRect.left = gridRightSpacing;
                    outRect.right = rightSpacing;
                } else {
                    outRect.left = outRect.right = middleSpacing;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 横向 Item 分割线为 Item 边框的实现
        if (mode == 1) {
            Paint paint = new Paint();
            paint.setColor(dividerColor);
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Each divider fills the dividerHeight band just above the child's top, spanning
                // the parent's width inside its horizontal padding.
                c.drawRect(left, child.getTop() - dividerHeight, right,
                        child.getTop(), paint);
            }
        }
    }
}

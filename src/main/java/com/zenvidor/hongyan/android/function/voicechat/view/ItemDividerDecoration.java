/*
 * Draws a thin grey line above every visible child of a RecyclerView, inset by a fixed margin from
 * both padded side edges. getItemOffsets keeps the default offsets, so no extra space is reserved
 * for the line.
 */
package com.zenvidor.hongyan.android.function.voicechat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvidor.hongyan.android.utils.DensityUtils;

/**
 * 在列表每一项上方绘制分隔线
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int dividerHeight;
    private int dividerMargin;

    public ItemDividerDecoration(Context context) {
        paint.setColor(Color.parseColor("#FFE1E1E1"));
        // Half a dp in pixels; each line runs from this far above a child's top down to that top.
        dividerHeight = DensityUtils.dpToPx(0.5f);
        dividerMargin = DensityUtils.dpToPx(16f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // The line spans the padded width minus the margin on each side; for example, with width
        // 1080, no padding and a 48 px margin, it runs from 48 to 1032.
        int mLeft = parent.getPaddingLeft();
        int mRight = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            float cTop = view.getTop() - dividerHeight;
            float cBottom = view.getTop();
            c.drawRect(mLeft + dividerMargin, cTop, mRight - dividerMargin, cBottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}

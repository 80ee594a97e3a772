/*
 * Lays out up to four colored tag labels on one line and shows only those that fit. init builds
 * the four text views with density-dependent padding, text size and height. setData fills them in
 * order, charging each tag's measured width against maxWidth through exceedsWidth, and hides the
 * rest. maxWidth comes from setWidth or from the first non-zero size.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TagBean;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class GirlTagLayout extends LinearLayout {
    private int paddingH;
    private int spacing;
    /**
     * Backgrounds are assigned by position, so the first tag always gets the first drawable
     * whatever its text.
     */
    private int[] tagBackgrounds = new int[]{R.drawable.girl_tag_violet, R.drawable.girl_tag_red, R.drawable.girl_tag_blue, R.drawable.girl_tag_green};
    private ArrayList<TextView> tagViews = new ArrayList<>();
    private TextPaint tagPaint;

    public GirlTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int maxWidth = -1;
    /**
     * Pixels taken by tags shown so far in the current setData pass; reset at its start.
     */
    private float usedWidth = 0;

    private void init() {
        int paddingHorizontal;
        // Densities of 1.5 or lower get 5 dp side padding and smaller text and height; paddingH
        // holds both sides together.
        if (DensityUtils.density <= 1.5) {
            paddingHorizontal = DensityUtils.dp2px(5);
        } else {
            paddingHorizontal = DensityUtils.dp2px(6);
        }
        paddingH = 2 * paddingHorizontal;
        spacing = DensityUtils.dp2px(4);
        for (int i = 0; i < 4; i++) {
            TextView tag = new TextView(getContext());
            tag.setTextColor(Color.parseColor("#ffffff"));

            if (DensityUtils.density <= 1.5) {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            } else {
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
            tag.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            tag.setGravity(Gravity.CENTER);
            tag.setBackgroundResource(tagBackgrounds[i]);
            // All four tags share one text size, so the last paint kept measures any tag.
            tagPaint = tag.getPaint();
            int height;
            if (DensityUtils.density <= 1.5) {
                height = DensityUtils.dp2px(15);
            } else {
                height = DensityUtils.dp2px(17);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
            if (i != 0) {
                params.leftMargin = spacing;
            } else {
                params.leftMargin = 0;
            }
            addView(tag, params);
            tagViews.add(tag);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero width is kept; later size changes leave maxWidth alone unless
        // setWidth is called.
        if (w > 0 && maxWidth == -1) {
            maxWidth = w;
        }
    }

    public void setData(List<TagBean> data) {
        usedWidth = 0;
        int i;
        for (i = 0; i < data.size(); i++) {
            if (i == 4) {
                break;
            }
            TagBean tagBean = data.get(i);
            TextView tag = tagViews.get(i);
            // The first tag that does not fit is hidden and the loop stops, so later, shorter tags
            // are not tried; the increment moves past it before the hiding loop. Data past four
            // entries is ignored.
            if (exceedsWidth(tagBean.getTagName(), i == 0)) {
                tag.setVisibility(INVISIBLE);
                i++;
                break;
            } else {
                tag.setText(tagBean.getTagName());
                tag.setVisibility(VISIBLE);
            }
        }
        // Hides every view left unfilled, including all four when data is empty.
        for(; i < 4; i++){
            tagViews.get(i).setVisibility(INVISIBLE);
        }
    }

    public void setWidth(int w) {
        maxWidth = w;

    }

    public GirlTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Adds the tag's width to the used row width if it still fits; returns true when it does not.
    private boolean exceedsWidth(String text, boolean first) {
        float width = paddingH + TextStyleUtils.measureTextWidth(tagPaint, text) + (first ? 0 : spacing);
        // E.g. maxWidth 300, usedWidth 250, and a later tag with 30 px text, 24 px padding and 8
        // px spacing needs 62, so 312 is rejected; while maxWidth is still -1, no tag fits.
        if (usedWidth + width < maxWidth) {
            usedWidth += width;
            return false;
        }
        return true;
    }
}

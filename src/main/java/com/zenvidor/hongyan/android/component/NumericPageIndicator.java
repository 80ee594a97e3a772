package com.zenvidor.hongyan.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows "page / count" for a ViewPager. Optional arrows on the sides turn to the previous or next
 * page, and double arrows to the first or last page.
 */
public class NumericPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;
    private boolean showChangePageButtons = true;
    private boolean showStartEndButtons = true;

    public NumericPageIndicator(Context context) {
        this(context, null);
    }

    public NumericPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 15 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The indicator listens itself and passes every callback on to the listener from
        // setOnPageChangeListener.
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setShowChangePageButtons(boolean show) {
        this.showChangePageButtons = show;
        invalidate();
    }

    public void setShowStartEndButtons(boolean show) {
        this.showStartEndButtons = show;
        invalidate();
    }

    public void setTextShadow(float radius, float dx, float dy, int color, boolean enabled) {
        if (enabled) {
            textPaint.setShadowLayer(radius, dx, dy, color);
        } else {
            textPaint.clearShadowLayer();
        }
        invalidate();
    }

    private int getCount() {
        // This is 0 without a pager or adapter. With 0 pages nothing is drawn and no touch is
        // taken.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of text plus the vertical padding. The width is whatever the spec
        // allows.
        int height = (int) (textPaint.getFontSpacing() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // This baseline centres the glyphs vertically. With ascent -14, descent 4 and height 40, y
        // = 20 - (-10)/2 = 25.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The width is cut into eighths. For a width of 800 the unit is 100: « is at 50, ‹ at 150,
        // › at 650 and » at 750.
        float unit = getWidth() / 8f;
        canvas.drawText((currentPage + 1) + "/" + count, getWidth() / 2f, y, textPaint);
        if (showStartEndButtons) {
            canvas.drawText("«", unit / 2, y, textPaint);
            canvas.drawText("»", getWidth() - unit / 2, y, textPaint);
        }
        if (showChangePageButtons) {
            canvas.drawText("‹", unit * 1.5f, y, textPaint);
            canvas.drawText("›", getWidth() - unit * 1.5f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The UP only reaches this view if DOWN returned true, so DOWN is claimed only when a
            // button is shown and there are pages.
            return (showChangePageButtons || showStartEndButtons) && getCount() > 0;
        }
        if (viewPager == null || getCount() == 0 || event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float unit = getWidth() / 8f;
        float x = event.getX();
        int target = -1;
        // The start and end zones are tested first, so they own the outer eighths. With them
        // hidden, the whole outer quarter turns one page.
        if (showStartEndButtons && x < unit) {
            target = 0;
        } else if (showStartEndButtons && x > getWidth() - unit) {
            target = getCount() - 1;
        } else if (showChangePageButtons && x < 2 * unit) {
            // The previous and next targets are clamped, so a tap at the first or last page keeps
            // it.
            target = Math.max(0, currentPage - 1);
        } else if (showChangePageButtons && x > getWidth() - 2 * unit) {
            target = Math.min(getCount() - 1, currentPage + 1);
        }
        // A tap in the middle, or on a hidden button's zone, is not consumed.
        if (target < 0) {
            return super.onTouchEvent(event);
        }
        viewPager.setCurrentItem(target);
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentPage changes only here and in setViewPager.
        currentPage = position;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}

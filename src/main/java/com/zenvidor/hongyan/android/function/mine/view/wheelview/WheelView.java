package com.zenvidor.hongyan.android.function.mine.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows around the current item and moves it as the user
 * drags; a cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private boolean cyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener2> scrollingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private float lastY;
    private float scrollOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        // A row is twice the 18sp text size; with 5 visible items the default height is 10 times
        // the text size plus padding.
        itemHeight = (int) (textSize * 2);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Brings currentItem into the range of the new adapter. With an empty adapter the old
        // index is kept.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        // Does not re-normalize currentItem; it only affects later moves and drawing.
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // Empty wheel: the index is kept, and no listener is told or redraw requested.
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps negative indexes too: with count 5, -1 gives ((-1 % 5) + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelChangedListener2 listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // An exact size from the parent wins over the row count; AT_MOST only caps it.
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        // The two lines frame the centre row, half a row above and below the middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // Shifts the baseline so the text is centred on its row's y.
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2f;
        // One extra row above and below is drawn so rows sliding in while dragging are not blank;
        // with 5 visible items i runs from -3 to 3.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * itemHeight - scrollOffset - textOffset;
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = true;
                for (OnWheelChangedListener2 listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging upward makes the offset positive, which moves toward later items.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                // Each half row crossed steps one item and takes a full row off the offset, which
                // keeps it within half a row. A non-cyclic wheel stops at its ends, and the offset
                // can then grow past half a row.
                while (scrollOffset > itemHeight / 2f && (cyclic || currentItem < getItemsCount() - 1)) {
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem > 0)) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the current item on release; there is no fling.
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelChangedListener2 listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        // Consuming the event keeps the following MOVE and UP events coming to this view.
        return true;
    }
}

/*
 * GridView that draws divider lines over its cells after the children are drawn. The paint colour
 * and stroke width come from XML attributes, with light grey and 1 px as defaults. The setters can
 * change them later, and each setter invalidates to trigger a redraw. For each visible child,
 * dispatchDraw draws the right and bottom edges. The last column's right edge and the last partial
 * row's bottom edge are drawn only when the matching flag is set.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.zenvidor.hongyan.android.R;

public class LineGridView extends GridView {


    private boolean drawRightBorder = false;
    private boolean drawBottomBorder = false;
    private Paint paint = new Paint();
    /**
     * Kept equal to the paint's stroke width. It is used to pull the last column's right line
     * inside the cell.
     */
    private float borderWidth = 1;

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // STROKE style makes drawLine use the stroke width as the line thickness.
        paint.setStyle(Paint.Style.STROKE);

        // Index 0 is the line colour and index 1 the line width, read from the LineGridView
        // styleable.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineGridView, defStyleAttr, 0);
        paint.setColor(typedArray.getColor(0, Color.LTGRAY));
        borderWidth =  typedArray.getDimension(1, borderWidth);
        paint.setStrokeWidth(borderWidth);

        typedArray.recycle();

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // With no children there is nothing to outline.
        View localView1 = getChildAt(0);

        if (localView1 == null) {
            return;
        }

        // The column count is the grid width divided by the first child's width, using integer
        // division. For example, 720 / 240 gives 3.
        int columns = getWidth() / localView1.getWidth();

        int size = getChildCount();

        // i counts visible children, not adapter positions, so the column and row tests assume the
        // first visible child starts a row.
        for (int i = 0; i < size; i++) {

            View cell = getChildAt(i);

            // Last cell of a row. Without the right-border flag, only its bottom line is drawn.
            if ((i + 1) % columns == 0) {
                if (drawRightBorder) {
                    // Inset by borderWidth so the line at the grid's right edge lands inside the
                    // cell rather than beyond it.
                    canvas.drawLine(cell.getRight() - borderWidth, cell.getTop(), cell.getRight() - borderWidth, cell.getBottom(), paint);
                    canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
                } else {
                    //hiding right border
                    canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
                }
            } else if ((i + 1) > (size - (size % columns))) {
                if (drawBottomBorder) {
                    canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
                    canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
                } else {
                    //hiding bottom border
                    canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
                }
            } else {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
            }

        }
    }

    /**
     * draws bottom border
     *
     * @param drawBottomBorder
     */
    public void setDrawBottomBorder(boolean drawBottomBorder) {
        this.drawBottomBorder = drawBottomBorder;
        invalidate();
    }

    /**
     * draws right border
     *
     * @param drawRightBorder
     */
    public void setDrawRightBorder(boolean drawRightBorder) {
        this.drawRightBorder = drawRightBorder;
        invalidate();
    }

    /**
     * The border width is taken from the new paint only when that paint is non-null.
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
        if (this.paint != null) {
            this.borderWidth = paint.getStrokeWidth();
        }
        invalidate();
    }

    public void setPaintColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    /**
     * Updates borderWidth too, so the right-edge inset matches the new thickness.
     */
    public void setPaintStrokeWidth(int width) {
        this.paint.setStrokeWidth(width);
        this.borderWidth = width;
        invalidate();
    }
}

/*
 * Draws a filled triangle of a set color inside a fixed-size box, configured from styled
 * attributes or defaults. Its size ignores the parent's layout constraints. Each onDraw builds the
 * path from shape and direction, draws it, then resets it.
 */
package com.zenvidor.hongyan.android.function.infocard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zenvidor.hongyan.android.R;

public class TriangleView extends View {
    private final int directionUp = 0;
    private final int directionDown = 1;
    private final int directionLeft = 2;
    private final int directionRight = 3;
    private final int alignStart = 0;
    private final int alignEnd = 1;
    private Paint paint;
    private Path path;
    private int color;
    private int width;
    private int height;
    private int direction;
    private int shape;

    public TriangleView(Context context) {
        super(context);
        this.paint = new Paint();
        this.path = new Path();
        // Defaults are 50 by 50 pixels, shape 0 and direction 0.
        this.color = -16777216;
        this.width = 50;
        this.height = 50;
        this.direction = 0;
        this.shape = 0;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        int x1;
        int y1;
        int x2;
        int y2;
        // Shape 0 is isosceles, with its apex at the middle of the top edge for direction 0 or of
        // the bottom edge for direction 1. Shape 1 has its right angle on the right side:
        // bottom-right for direction 0 and top-right for direction 1. Any other shape or direction
        // leaves the path empty, so nothing is drawn.
        switch(this.shape) {
            case 0:
                x1 = this.width / 2;
                y1 = this.direction == 0?0:this.height;
                x2 = this.width;
                y2 = this.direction == 0?this.height:0;
                switch(this.direction) {
                    case 0:
                        this.path.moveTo(0.0F, (float)this.height);
                        this.path.lineTo((float) x1, (float) y1);
                        this.path.lineTo((float) x2, (float) y2);
                        break;
                    case 1:
                        this.path.moveTo(0.0F, 0.0F);
                        this.path.lineTo((float) x1, (float) y1);
                        this.path.lineTo((float) x2, (float) y2);
                }
                break;
            case 1:
                switch(this.direction) {
                    case 0:
                        this.path.moveTo((float)this.width, (float) this.height);
                        this.path.lineTo((float) this.width, 0.0F);
                        this.path.lineTo(0.0F, (float) this.height);
                        break;
                    case 1:
                        this.path.moveTo((float)this.width, 0.0F);
                        this.path.lineTo((float)this.width, (float)this.height);
                        this.path.lineTo(0.0F, 0.0F);
                }
        }

        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // Reset so the next draw does not add a second outline to the same path.
        this.path.reset();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size super computed, so the view is always width by height whatever the
        // parent asks.
        this.setMeasuredDimension(this.width, this.height);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.path = new Path();
        this.color = -16777216;
        this.width = 50;
        this.height = 50;
        this.direction = 0;
        this.shape = 0;
        // Attributes are read by index: 0 as color, 4 as width, 3 as height, 1 as direction and 2
        // as shape, each falling back to the defaults just set.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TriangleView, 0, 0);
        this.color = a.getColor(0, this.color);
        this.width = (int)a.getDimension(4, (float)this.width);
        this.height = (int)a.getDimension(3, (float)this.height);
        this.direction = a.getInt(1, this.direction);
        this.shape = a.getInt(2, this.shape);
    }

}

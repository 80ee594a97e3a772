/*
 * Draws a horizontal progress bar with the current progress value and a percent sign set inside
 * the line: a reached segment on the left, then the text, then an unreached segment to the right.
 * Colours, heights, text size and gap start from defaults and are then overridden by XML
 * attributes in the constructor. onSizeChanged stores the drawable width in mContentW, and onDraw
 * places every piece relative to it. When the parent does not fix the height, onMeasure sets an
 * exact height large enough for the thicker bar or the text.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    /**
     * One paint is shared by the text and both bars, so onDraw sets its colour and stroke width
     * again before each piece it draws.
     */
    protected Paint mPaint = new Paint();

    protected int mTxtColor = 0xFFFC00D1; //字体颜色
    protected int mTxtSize = DensityUtils.sp2px(10.0f); //字体大小

    protected int mTxtOffset = PtrLocalDisplay.dp2px(10.0f); // 距离

    protected int mReachedBarColor = 0xFFFC00D1;//draw painted 颜色
    protected int mUnreachedBarColor = 0xFFD3D6DA; // draw background 颜色
    protected int mReachedBarHeight = PtrLocalDisplay.dp2px(2.0f);//draw 的高度
    protected int mUnreachedBarHeight = PtrLocalDisplay.dp2px(2.0f);//draw background 的高度
    protected boolean mIfDrawText = true; //是否显示数字

    /**
     * Width between the left and right padding. It stays 0 until onSizeChanged runs, and onDraw
     * uses it as the right end of the bar.
     */
    protected int mContentW; // 绘制内容的宽度

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(true);
        initAttributes(attrs);
        // This runs after initAttributes, so the paint uses the XML text size and colour.
        // onMeasure and onDraw measure text with this paint.
        mPaint.setTextSize(mTxtSize);
        mPaint.setColor(mTxtColor);
    }

    /**
     * XML 属性设置
     */
    private void initAttributes(AttributeSet attrs) {
        // Values are read by index within the HorizontalProgressBarWithNumber styleable, so the
        // indices must follow the order of that styleable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        mTxtColor = typedArray.getColor(2, 0xFFFC00D1);
        mTxtSize = (int)typedArray.getDimension(4, mTxtSize);
        // The reached colour defaults to the text colour just read, so this line must stay after
        // the text colour is read.
        mReachedBarColor = typedArray.getColor(1, mTxtColor);
        mUnreachedBarColor = typedArray.getColor(7, 0xFFD3D6DA);
        mReachedBarHeight = (int)typedArray.getDimension(0, mReachedBarHeight);
        mUnreachedBarHeight = (int)typedArray.getDimension(6, mUnreachedBarHeight);
        mTxtOffset = (int)typedArray.getDimension(3, mTxtOffset);

        // Any non-zero value at this index hides the number. An absent attribute reads as 0 and
        // keeps it shown.
        int textVisible = typedArray.getInt(5, 0);
        if (textVisible != 0) {
            mIfDrawText = false;
        }

        typedArray.recycle();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        canvas.save();
        // Moves the origin to the left padding and the vertical middle, so lines drawn at y = 0
        // sit in the centre of the view.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;
        // Fraction of the bar that is filled. For example, progress 30 with max 100 gives 0.3, and
        // with mContentW 300 that puts pX at 90.
        float progF = getProgress() * 1.0f / getMax();

        float pX = (int) (mContentW * progF);

        // The raw progress value is shown with a percent sign. It is not scaled by max.
        String text = getProgress() + "%";

        float txtW = mPaint.measureText(text);

        // Half the sum of descent and negative ascent; drawing at its negation roughly centres the
        // text on the line.
        float ascent = (mPaint.descent() + mPaint.ascent()) / 2;

        // Keeps the text inside the bar near the end. With progress 95 of 100 on a width of 300
        // and a text width of 24, pX is 285, and 285 + 24 = 309 exceeds 300. pX becomes 276, and
        // the unreached bar is skipped.
        if (pX + txtW> mContentW) {
            pX = mContentW - txtW;
            noNeedBg = true;
        }

        // The reached bar stops half the gap before the text. mTxtOffset / 2 is integer division,
        // so an offset of 10 leaves a gap of 5 and ends the bar at 85 for pX 90.
        float endX = pX - mTxtOffset /2;
        if (endX > 0) {
            mPaint.setColor(mReachedBarColor);
            mPaint.setStrokeWidth(mReachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }

        if (mIfDrawText) {
            mPaint.setColor(mTxtColor);
            // ascent is negative here, so -ascent puts the baseline below the centre line, which
            // roughly centres the glyphs on the bar.
            canvas.drawText(text, pX,  -ascent, mPaint);
        }

        if (!noNeedBg) {
            // unreached bar
            float startX = pX + mTxtOffset /2 + txtW;
            mPaint.setColor(mUnreachedBarColor);
            mPaint.setStrokeWidth(mUnreachedBarHeight);
            canvas.drawLine(startX, 0, mContentW , 0, mPaint);
        }

        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height=0;
        // Applies only for wrap_content or unspecified heights. For example, padding 4 + 4, bars
        // of 2 px and a text height of 12 give an exact height of 20.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float ascent =  mPaint.descent() + mPaint.ascent();

            height = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(mReachedBarHeight, mUnreachedBarHeight),Math.abs(ascent)));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputed on every size change, so padding changes take effect only at the next resize.
        mContentW = w - getPaddingRight() - getPaddingLeft();
    }
}

/*
 * Draws a round button with a ring and a countdown number above a label. startCountdown resets the
 * count, the label and the number text, then starts a 3000 ms animator with RoomSeatCallback and
 * CircleProgressListener attached. setCurrentCount stores a new count and notifies finishListener
 * at 0, while stopAndFinish cancels the animator and notifies at once. onSizeChanged rebuilds
 * ringRect, and draw strokes it from startAngle across sweepAngle.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

/**
 * 侧栏复读发言按钮，带倒计时圆环
 */
public class RepeatSendButton extends View {

    private Paint backgroundPaint;
    private Paint ringPaint;
    private TextPaint mainTextPaint;
    private TextPaint subTextPaint;
    /**
     * 扇形占满的范围
     */
    private RectF ringRect;
    /**
     * 当前允许发言的倒计时
     */
    int count = 10;
    private int textGap;
    /**
     * 倒计时动画
     */
    private ValueAnimator countdownAnimator;
    /**
     * 按钮的文字
     */
    private String label;
    private String countText;
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 starts the arc at 12 o'clock, and a sweep
     * of 360 draws a full ring.
     */
    int startAngle = -90;
    int sweepAngle = 360;
    /**
     * 倒计时完成后的响应
     */
    OnFinishListener finishListener;
    private int ringPadding;
    private Handler countHandler = new CountdownHandler(this);

    public RepeatSendButton(Context context) {
        super(context);
        initPaints();
    }

    public RepeatSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RepeatSendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Sizes are given in dp and converted to pixels by DensityUtils. countText starts empty, so no
     * number shows before startCountdown.
     */
    private void initPaints() {
        countText = "";

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.title_bar_background));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(0xFFFFFFFF);
        ringPaint.setStrokeWidth(DensityUtils.dip2px(2.0f));
        ringPaint.setStyle(Paint.Style.STROKE);

        mainTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mainTextPaint.setAntiAlias(true);
        mainTextPaint.setTextSize(DensityUtils.dip2px(16.0f));
        mainTextPaint.setColor(0xFFFFFFFF);

        subTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setTextSize(DensityUtils.dip2px(12.0f));
        subTextPaint.setColor(0xFFFFFFFF);

        ringPadding = DensityUtils.dip2px(4.0f);
        textGap = DensityUtils.dip2px(5.0f);

        label = getResources().getString(R.string.send_repeat);
    }

    /**
     * 设置当前的倒计时数值，为0时通知结束
     *
     * @param count 当前的倒计时数值
     */
    final void setCurrentCount(int count) {
        this.count = count;
        // Only a count of exactly 0 fires the listener, and only when one is set; the view is
        // redrawn for every value.
        if (count == 0 && finishListener != null) {
            finishListener.onFinish();
        }
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        if (canvasWidth > 0 && canvasHeight > 0) {
            int cx = canvasWidth / 2;
            int cy = canvasHeight / 2;
            // The radius is half the width, so a square view is filled edge to edge.
            canvas.drawCircle(cx, cy, canvasWidth / 2, backgroundPaint);

            canvas.drawArc(ringRect, startAngle, sweepAngle, false, ringPaint);

            int labelWidth = (int) TextStyleUtils.measureTextWidth(subTextPaint, label);
            int labelHeight = (int) TextStyleUtils.getTextHeight(subTextPaint);
            int countWidth = (int) TextStyleUtils.measureTextWidth(mainTextPaint, countText);
            int countHeight = (int) TextStyleUtils.getTextHeight(mainTextPaint);

            // The number and the label are stacked as one block centred vertically. With height
            // 100, countHeight 20, gap 5 and labelHeight 14, the block is 39 tall, the number's
            // baseline is at (100-39)/2 + 20 = 50, and the label's baseline is at 50 + 14 + 5 =
            // 69.
            int totalHeight = countHeight + textGap + labelHeight;
            int startTop = (canvasHeight - totalHeight) / 2 + countHeight;
            canvas.drawText(countText, (canvasWidth - countWidth) / 2, startTop, mainTextPaint);
            startTop += (labelHeight + textGap);
            canvas.drawText(label, (canvasWidth - labelWidth) / 2, startTop, subTextPaint);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 脱离窗口时停止动画
        cancelAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The cast happens before the division, so a 5 px stroke gives 2. Insetting by padding
        // plus half the stroke keeps the stroke inside the view: with w = h = 100, padding 8 and
        // stroke 4, the rect spans 10 to 90 on both axes.
        int ringRadius = (int) ringPaint.getStrokeWidth() / 2;

        ringRect = new RectF(ringPadding + ringRadius,
                ringPadding + ringRadius,
                w - ringPadding - ringRadius,
                h - ringPadding - ringRadius
        );
    }

    public void setOnTimerFinishListener(OnFinishListener l) {
        this.finishListener = l;
    }

    /**
     * 立即结束计时并通知结束
     */
    public void stopAndFinish() {
        // The listener is notified even when count has not reached 0. With no listener set, this
        // only stops the animator.
        cancelAnimation();
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    /**
     * 显示发送限制的文字
     */
    public void showLimitText() {
        // Only the label changes, and startCountdown switches it back to the repeat text.
        label = getResources().getString(R.string.send_limit);
        invalidate();
    }

    /**
     * 停止动画
     */
    public void cancelAnimation() {
        // Does nothing before the first startCountdown, when no animator exists yet.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(int countdown) {
        // setCurrentCount(10) is non-zero, so it never fires the listener here. The countdown
        // argument only sets the displayed number; the animator always runs from 0 to 1 over 3000
        // ms.
        setCurrentCount(10);
        cancelAnimation();

        label = getResources().getString(R.string.send_repeat);
        countText = Integer.toString(countdown);

        countdownAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        countdownAnimator.setDuration(3000L);
        countdownAnimator.addListener(new RoomSeatCallback(this));
        countdownAnimator.addUpdateListener(new CircleProgressListener(this));
        countdownAnimator.start();

    }
}

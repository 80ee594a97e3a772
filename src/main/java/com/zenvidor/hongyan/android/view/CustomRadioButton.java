/*
 * Radio button that, when it has a left compound drawable, shifts its canvas so the text and that
 * icon are drawn centred as one block across the view width.
 */
package com.zenvidor.hongyan.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton{

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取Drawable
        // 0是左图标，1是上图标，2是右图标，3是下图标
        Drawable[] drawables = getCompoundDrawables();
        if (drawables == null) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawableLeft = drawables[0];

        // 控件的宽度
        int viewWidth = getWidth();
        // 只有设置了左图标时才执行下面代码
        if (drawableLeft != null) {
            // 文字内容
            String text = getText().toString();
            // 获取字符串的长度（也就是在当前字体下的宽度）
            Paint paint = getPaint();
            float textWidth = paint.measureText(text);
            float drawablePadding = getCompoundDrawablePadding();
            // Only the left icon, the padding and the single-line text width count; a right icon
            // plays no part in the centring.
            float leftDrawableWidth = drawableLeft.getIntrinsicWidth();
            // 计算出文字、左图标和间距的总宽度
            float bodyWidth = textWidth + leftDrawableWidth + drawablePadding;
            // 通过translate方法让内容水平居中
            canvas.translate((viewWidth - bodyWidth) / 2, 0);
        }
        // For a 300 px wide view with 120 px of text, a 32 px icon and 8 px padding, the body is
        // 160 px and the canvas moves 70 px right before super draws.
        super.onDraw(canvas);
    }
}

package com.zenvidor.hongyan.android.common.span;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 点击 TextView 中的 ClickableSpan 时触发它；点在其它文字上时不消费事件（长按等照常）
 */
public class SpanTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView tv = (TextView) v;
        CharSequence text = tv.getText();
        Layout layout = tv.getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return false;
        }
        int action = event.getAction();
        // Only DOWN and UP are looked at; moves and cancels go on to the TextView.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns the touch point into layout coordinates: padding removed and scroll added.
        int x = (int) event.getX() - tv.getTotalPaddingLeft() + tv.getScrollX();
        int y = (int) event.getY() - tv.getTotalPaddingTop() + tv.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(tv);
        }
        // DOWN and UP over a span are both consumed; the click fires only on UP.
        return true;
    }
}

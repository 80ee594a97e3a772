/*
 * Text helpers for measuring, keyword highlighting and setting TextView colour. Width comes from
 * the paint's measureText, and height comes from the span between the font metrics' ascent and
 * descent. highlightText colours one keyword match through a ForegroundColorSpan, and
 * setEnabledTextColor applies a colour resource together with the enabled state.
 */
package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 文字样式工具类
 */
public class TextStyleUtils {

    /**
     * 测量文字的宽度.
     */
    public static float measureTextWidth(TextPaint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 获取文字的高度.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is a negative offset above the baseline, so subtracting it adds both distances,
        // giving the full line height without leading.
        float textHeight = metrics.descent - metrics.ascent;
        return textHeight;
    }

    /**
     * 高亮颜色指定文字.
     *
     * @param context
     * @param text     文本
     * @param keyword  关键词
     * @param colorRes 颜色
     */

    public static SpannableStringBuilder highlightText(Context context, String text, String keyword, int colorRes) {
        // Null text gives an empty builder; an empty keyword returns the text without styling.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return new SpannableStringBuilder(text == null ? "" : text);
        }
        // Only the first occurrence is coloured: for "abcabc" with keyword "bc" the span covers 1
        // to 3.
        if (text.contains(keyword)) {
            int startLocation = text.indexOf(keyword);
            int endLocation = startLocation + keyword.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // colorRes is a colour resource id, resolved through the context's resources.
            int color = context.getResources().getColor(colorRes);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), startLocation, endLocation, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } else {
            return new SpannableStringBuilder(text);
        }
    }

    //TextView 的激活状态
    public static void setEnabledTextColor(Context context, TextView tv, int colorId, boolean enabled) {
        // Both branches apply the same colour and differ only in the enabled flag passed to the
        // view.
        if (enabled) {
            tv.setTextColor(context.getResources().getColor(colorId));
            tv.setEnabled(true);
        } else {
            tv.setTextColor(context.getResources().getColor(colorId));
            tv.setEnabled(false);
        }
    }
}

package com.zenvidor.hongyan.android.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 设置标题的背景（指示器）
     */
    public static void apply(TextView textView, Drawable background) {
        // Same as ViewUtil.setBackground.
        ViewUtil.setBackground(textView, background);
    }
}

package com.zenvidor.hongyan.android.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * 标签标题的指示背景
     */
    public static void setDrawable(View view, Drawable drawable) {
        setBackground(view, drawable);
    }
}

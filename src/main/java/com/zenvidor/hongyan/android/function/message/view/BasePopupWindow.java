/*
 * Builds a popup window from a layout resource that wraps its content, takes focus and closes on
 * outside touches, then hands over to subclass hooks. The constructor inflates the layout into
 * contentView and only then calls initViews() followed by initListeners(), so both hooks can look
 * up views in it. These hooks run inside the superclass constructor, before any field initialisers
 * or constructor body of the subclass have run.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 对PopupWindow进行封装，子类可省略重复的工作
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View contentView;
    public Context context;

    /**
     * 一般在子类的构造方法中传入自己的布局文件，其他参数这里已处理
     * 然后，每个子类只需需要重写initViews()和initListeners()方法即可
     *
     * @param context
     * @param layoutId 子类的布局文件
     */
    public BasePopupWindow(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // TouchDismissListener dismisses the popup on ACTION_OUTSIDE events and lets every other
        // touch through.
        setTouchInterceptor(new TouchDismissListener(this));
        initViews();
        initListeners();
    }

    /**
     * 初始化视图控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initListeners();

}

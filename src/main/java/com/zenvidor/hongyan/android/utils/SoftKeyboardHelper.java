package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：可见区域比整屏少四分之一以上时认为键盘弹出
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardChangedListener {
        void setInputVisible(boolean visible);
    }

    private final View rootView;
    private OnKeyboardChangedListener listener;
    private boolean visible;

    public SoftKeyboardHelper(Activity activity, OnKeyboardChangedListener listener) {
        // The decor view covers the whole window, so its height is the full screen.
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int fullHeight = rootView.getHeight();
        // E.g. height 1920 and visible bottom 1200: 720 > 480, so the keyboard counts as shown.
        boolean nowVisible = fullHeight - r.bottom > fullHeight / 4;
        // Calls the listener only on a change. The start state is hidden, so a first layout
        // without the keyboard gives no call.
        if (nowVisible != visible) {
            visible = nowVisible;
            if (listener != null) {
                listener.setInputVisible(visible);
            }
        }
    }

    /**
     * Until this is called, the decor view's observer holds this helper and its listener.
     */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }
}

package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，把内容区域高度缩到可见区域（adjustResize 对全屏窗口不生效）
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View content;
    private int lastVisibleHeight;
    private final int originalHeight;

    private KeyboardUtils(Activity activity) {
        // Before setContentView the frame has no child, and the frame itself is watched.
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildCount() > 0 ? frame.getChildAt(0) : frame;
        // Kept to restore when the keyboard hides; without layout params it is MATCH_PARENT.
        originalHeight = content.getLayoutParams() != null ? content.getLayoutParams().height
                : ViewGroup.LayoutParams.MATCH_PARENT;
        // Never removed, so the observer keeps this instance alive as long as the view.
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 在 setContentView 之后或之前调用均可：监听挂在内容根视图上
     */
    public static void init(Activity activity) {
        new KeyboardUtils(activity);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        // This is the bottom edge of the visible area in window coordinates, not a height.
        int visibleHeight = r.bottom;
        if (visibleHeight == lastVisibleHeight || content.getLayoutParams() == null) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // 可见高度比整屏少四分之一以上时认为软键盘弹出
        lp.height = fullHeight - visibleHeight > fullHeight / 4 ? visibleHeight : originalHeight;
        content.requestLayout();
        // requestLayout triggers another pass; the unchanged bottom then returns early at the
        // check above.
        lastVisibleHeight = visibleHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Gives 0 when the platform has no such resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

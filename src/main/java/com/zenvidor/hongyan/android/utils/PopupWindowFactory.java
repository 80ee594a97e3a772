/*
 * Builds a focusable PopupWindow of the given size, using the app's popup animation, that closes
 * when touched outside.
 */
package com.zenvidor.hongyan.android.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvidor.hongyan.android.R;

/**
 * PopupWindow创建工厂
 */
public class PopupWindowFactory {
    public static PopupWindow createPopupWindow(View contentView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setAnimationStyle(R.style.SendGift_popupwindow_anim);
        // An empty background paired with the outside-touchable flag lets a tap outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(null);
        return popupWindow;
    }
}

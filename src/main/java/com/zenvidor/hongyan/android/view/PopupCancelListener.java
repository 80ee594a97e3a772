/*
 * Click handler for the photo popup's cancel entry; it only dismisses the popup, which also
 * restores window opacity.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

/**
 * 取消按钮点击事件
 */
class PopupCancelListener implements View.OnClickListener {

    final PhotoSelectPopup dialog;

    PopupCancelListener(PhotoSelectPopup popup) {
        this.dialog = popup;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

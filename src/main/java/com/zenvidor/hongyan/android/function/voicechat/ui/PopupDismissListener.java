/*
 * Click listener for the popup's cancel button that only dismisses it; RoomMorePopupWindow.dismiss
 * also restores the activity window's alpha.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.view.View;

class PopupDismissListener
        implements View.OnClickListener {
    final RoomMorePopupWindow popup;

    PopupDismissListener(RoomMorePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
    }
}

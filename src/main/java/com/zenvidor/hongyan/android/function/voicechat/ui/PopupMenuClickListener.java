/*
 * Shared click handler for the room menu buttons. Quit calls the popup's quit listener if one is
 * set, and report opens the report screen.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class PopupMenuClickListener
        implements View.OnClickListener {
    final RoomMorePopupWindow popup;

    PopupMenuClickListener(RoomMorePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quit_room:
                if (this.popup.quitRoomListener != null) {
                    this.popup.quitRoomListener.onQuitRoom();
                }
                break;
            case R.id.btn_report:
                this.popup.reportRoom();
                break;
        }
        // Every click, whatever its id, ends by dismissing the popup, which also restores the
        // window alpha.
        this.popup.dismiss();
    }
}

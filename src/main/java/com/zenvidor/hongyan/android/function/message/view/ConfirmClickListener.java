/*
 * Receives clicks from the blacklist confirm dialog and sends the blacklist-add request only for
 * the suer_btn view; any other id is ignored and leaves the dialog open.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class ConfirmClickListener implements View.OnClickListener {

    final MorePopupWindow popup;

    ConfirmClickListener(MorePopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.suer_btn:
                popup.addToBlacklist();
                break;

            default:
                break;
        }
    }
}

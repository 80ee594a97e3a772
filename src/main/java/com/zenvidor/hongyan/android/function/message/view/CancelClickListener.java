/*
 * Closes the popup when its cancel text is tapped; the popup's dismiss also restores the
 * activity's window alpha.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final MorePopupWindow popup;

    CancelClickListener(MorePopupWindow popup) {

        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}

/*
 * Click handler that closes the gift-user dialog it holds, and does nothing if that dialog is not
 * currently showing.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WearGiftUserDialog dialog;

    DismissClickListener(WearGiftUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

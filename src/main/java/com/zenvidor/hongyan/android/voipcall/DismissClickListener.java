/*
 * Click handler that dismisses the ConfirmDialog it holds.
 */
package com.zenvidor.hongyan.android.voipcall;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

final class DismissClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    DismissClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

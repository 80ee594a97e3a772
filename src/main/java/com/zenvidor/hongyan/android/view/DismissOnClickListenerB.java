/*
 * Dismisses its StarRankingDialog on every click; the clicked view is ignored, so several buttons
 * can share it.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

final class DismissOnClickListenerB implements View.OnClickListener {

    final StarRankingDialog dialog;

    DismissOnClickListenerB(final StarRankingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}

/*
 * Click listener that dismisses the SurePullBlackDialog it was given whenever the view it is
 * attached to is clicked.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SurePullBlackDialog dialog;

    CloseClickListener(SurePullBlackDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}

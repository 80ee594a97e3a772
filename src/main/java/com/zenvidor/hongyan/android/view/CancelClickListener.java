/*
 * Cancel-button handler for PullBlackDialog: it dismisses the dialog first, then passes the same
 * view on to the dialog's clickListener when one is set.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

/**
 * 取消按钮的点击事件
 */
class CancelClickListener implements View.OnClickListener {
    final PullBlackDialog dialog;

    CancelClickListener(PullBlackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(v);
        }
    }
}

/*
 * Negative-button handler for MessageDialog. On click it runs the builder's negative callback,
 * which is read at click time and skipped when null, and then always dismisses the dialog.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog.Builder builder;
    final MessageDialog dialog;

    NegativeClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {

        if (builder.negativeListener != null) {
            builder.negativeListener.onClick();
        }
        dialog.dismiss();
    }
}

/*
 * Click handler that dismisses the ShutUpDialog it was built with. The dialog attaches it to its
 * confirm button.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class ShutUpDismissListener implements View.OnClickListener {
    final ShutUpDialog dialog;

    ShutUpDismissListener(ShutUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

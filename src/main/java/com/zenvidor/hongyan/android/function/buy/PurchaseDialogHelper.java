/*
 * Shows a confirm dialog with a caller-supplied message; its OK button opens PurchaseActivity for
 * the given index, and its cancel button has no listener.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

public class PurchaseDialogHelper {
    public static void showPurchaseDialog(Activity activity, int messageRes, int index) {
        // A dialog shown on a finishing activity can fail with a window token error, so nothing is
        // shown in that case.
        if(!activity.isFinishing()) {
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setDescriptionRes(messageRes);
            // Together, these two settings leave the buttons as the only way to close the dialog,
            // since neither the back key nor an outside touch will do it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOkButtonRes(R.string.go_to_open, new PurchaseClickListener(activity, index));
            dialog.setCancelButtonRes(R.string.str_ikown, null);
            dialog.show();
        }
    }
}

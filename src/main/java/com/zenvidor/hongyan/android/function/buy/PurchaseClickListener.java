/*
 * When clicked, opens PurchaseActivity from the stored activity, passing 0 and the index fixed at
 * construction; PurchaseDialogHelper uses it as its dialog's OK action.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.view.View;

final class PurchaseClickListener implements View.OnClickListener {
    final Activity activity;
    final int index;

    PurchaseClickListener(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.start(activity, 0, this.index);
    }
}

/*
 * Finishes the checkout activity it holds when the bound view is clicked, which closes that
 * screen.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

class CheckOutFinishListener implements View.OnClickListener {
    final CheckOutActivity activity;

    CheckOutFinishListener(CheckOutActivity checkOutActivity) {
        this.activity = checkOutActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

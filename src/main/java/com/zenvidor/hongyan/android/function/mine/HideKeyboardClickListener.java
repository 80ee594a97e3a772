/*
 * Click handler for an IdAuthActivity view that hides the soft keyboard and then calls showTip
 * with no text and no callback.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils2;

class HideKeyboardClickListener implements View.OnClickListener {
    final IdAuthActivity activity;

    HideKeyboardClickListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.hideKeyboard(activity.context, v);
        activity.showTip(null, false, null);
    }
}

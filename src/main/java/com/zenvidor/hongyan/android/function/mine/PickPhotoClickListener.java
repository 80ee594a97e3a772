/*
 * Click handler for IdAuthActivity's photo picking: it hides the soft keyboard, then calls showTip
 * with the handle-picture message and the activity's uploadCallback, so that the chosen picture
 * goes to that callback.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class PickPhotoClickListener implements View.OnClickListener {
    final IdAuthActivity activity;

    PickPhotoClickListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.hideKeyboard(activity.context, v);
        activity.showTip(activity.getString(R.string.str_handlepic_tag), false, activity.uploadCallback);
    }
}

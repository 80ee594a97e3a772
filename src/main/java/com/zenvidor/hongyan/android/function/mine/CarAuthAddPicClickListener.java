/*
 * Handles taps by hiding the soft keyboard and opening the picture popup with the tag title and
 * the activity's picture callback, so the chosen image comes back through that callback.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class CarAuthAddPicClickListener implements View.OnClickListener {
    final CarAuthActivity activity;

    CarAuthAddPicClickListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils2.hideSoftInput(this.activity.context, view);
        this.activity.showPicPopup(this.activity.getString(R.string.str_handlepic_tag), false, this.activity.picCallback);
    }
}

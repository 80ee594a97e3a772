/*
 * Hides the soft keyboard and opens the picture popup with no title and no callback when the shown
 * photo is tapped.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils2;

class CarAuthPhotoClickListener implements View.OnClickListener {
    final CarAuthActivity activity;

    CarAuthPhotoClickListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils2.hideSoftInput(this.activity.context, view);
        this.activity.showPicPopup(null, false, null);
    }
}

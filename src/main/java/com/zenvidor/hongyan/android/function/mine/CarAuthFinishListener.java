/*
 * Resets the car authentication screen after the picked photo is discarded: the bitmap is dropped,
 * the picture container gets back its add-picture layout, and the example and add button reappear.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;

class CarAuthFinishListener implements PhotoPickerDialog.PicChooseListener {
    final CarAuthActivity activity;

    CarAuthFinishListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.photoBitmap = null;
        // Views are removed before the add layout is re-added, so it is never attached twice.
        this.activity.picContainer.removeAllViews();
        this.activity.picContainer.addView(this.activity.addPicLayout);
        this.activity.authImage.setImageResource(R.drawable.icon_auth_car);
        this.activity.exampleContainer.setVisibility(View.VISIBLE);
        this.activity.addPicButton.setVisibility(View.VISIBLE);
    }
}

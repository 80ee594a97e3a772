package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;

/**
 * When the picked picture is dropped, puts the add-picture placeholder back and shows the document
 * controls again.
 */
class CarAuthFinishListener implements PhotoPickerDialog.PicChooseListener {
    final CarAuthActivity activity;

    CarAuthFinishListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Clearing the photo reference keeps a stale picture out of later submits.
        this.activity.photo = null;
        this.activity.picLayout.removeAllViews();
        this.activity.picLayout.addView(this.activity.addPicLayout);
        this.activity.authImageView.setImageResource(R.drawable.icon_auth_car);
        this.activity.carDocsLayout.setVisibility(0);
        this.activity.authPhotoButton.setVisibility(0);
    }
}

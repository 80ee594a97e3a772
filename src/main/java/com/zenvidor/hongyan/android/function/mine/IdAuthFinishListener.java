/*
 * When the photo picker reports it has finished, puts the ID-auth screen back in its empty state:
 * it drops the chosen bitmap, puts back the add-picture layout alone, restores the placeholder
 * icon and shows the example and the add button again.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;

class IdAuthFinishListener implements PhotoPickerDialog.PicChooseListener {
    final IdAuthActivity activity;

    IdAuthFinishListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.selectedBitmap = null;
        // The container is cleared first, so addPicLayout has no parent when it is added again; a
        // view that still has a parent cannot be added.
        this.activity.picContainer.removeAllViews();
        this.activity.picContainer.addView(this.activity.addPicLayout);
        this.activity.idPhotoView.setImageResource(R.drawable.icon_auth_personal);
        this.activity.picExampleLayout.setVisibility(View.VISIBLE);
        this.activity.addPicButton.setVisibility(View.VISIBLE);
    }
}

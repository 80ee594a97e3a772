/*
 * Toggles the send-original box. When that turns the box on while no picture is selected, it also
 * toggles the select box for the shown picture and writes the result to that item. If box and
 * items agree, the shown picture thus ends up selected.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.view.ImPictureSelectorActivity;

class PreviewSelectToggleListener implements View.OnClickListener {
    final ImPicturePreviewActivity activity;

    PreviewSelectToggleListener(ImPicturePreviewActivity imPicturePreviewActivity) {
        this.activity = imPicturePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.originCheckBox.setChecked(!this.activity.originCheckBox.isChecked());
        // Choosing "original" with nothing selected also toggles the current picture
        if (this.activity.originCheckBox.isChecked() && this.activity.getSelectedCount() == 0) {
            ImPicturePreviewActivity imPicturePreviewActivity = this.activity;
            imPicturePreviewActivity.selectCheckBox.setChecked(!imPicturePreviewActivity.selectCheckBox.isChecked());
            ((ImPictureSelectorActivity.PicItem) this.activity.picItems.get(this.activity.currentIndex)).selected = this.activity.selectCheckBox.isChecked();
            this.activity.updateSelectState();
        }
    }
}

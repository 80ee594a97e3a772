/*
 * Click handler for the preview's select box. It flips the selection of the picture currently
 * shown and keeps that picture's item in step with the box.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.view.ImPictureSelectorActivity;

class PreviewMaxSelectListener implements View.OnClickListener {
    final ImPicturePreviewActivity activity;

    PreviewMaxSelectListener(ImPicturePreviewActivity imPicturePreviewActivity) {
        this.activity = imPicturePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Unchecking is always allowed; checking is refused only when the selected count is
        // exactly 9. Example: with 9 selected and the current picture unchecked, the max-selected
        // toast appears and nothing changes.
        if (this.activity.selectCheckBox.isChecked() || this.activity.getSelectedCount() != 9) {
            ImPicturePreviewActivity imPicturePreviewActivity = this.activity;
            imPicturePreviewActivity.selectCheckBox.setChecked(!imPicturePreviewActivity.selectCheckBox.isChecked());
            ((ImPictureSelectorActivity.PicItem) this.activity.picItems.get(this.activity.currentIndex)).selected = this.activity.selectCheckBox.isChecked();
            this.activity.updateSelectState();
            return;
        }
        Toast.makeText(this.activity, R.string.rc_picsel_selected_max, Toast.LENGTH_SHORT).show();
    }
}

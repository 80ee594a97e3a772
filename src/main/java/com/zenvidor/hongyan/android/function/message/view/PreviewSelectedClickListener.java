/*
 * Opens the preview on only the checked pictures. It walks every folder in folderPics and copies
 * items whose selected flag is set into the static SelectedPics.pics list. It then starts the
 * preview for a result with the sendOrigin flag.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.message.ImPicturePreviewActivity;

import java.util.ArrayList;

class PreviewSelectedClickListener implements View.OnClickListener {
    final ImPictureSelectorActivity activity ;
    PreviewSelectedClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        ImPictureSelectorActivity.SelectedPics.pics = new ArrayList<ImPictureSelectorActivity.PicItem>();
        // Collected order follows folderPics key iteration, then each folder's own list order.
        for (String folder : activity.folderPics.keySet()) {
            for (ImPictureSelectorActivity.PicItem pic : activity.folderPics.get(folder)) {
                if (pic.selected) {
                    ImPictureSelectorActivity.SelectedPics.pics.add(pic);
                }
            }
        }
        // No "index" extra is sent here, unlike a tap on a single grid cell.
        Intent intent = new Intent(activity, ImPicturePreviewActivity.class);
        intent.putExtra("sendOrigin", activity.sendOrigin);
        activity.startActivityForResult(intent, 0);
    }
}

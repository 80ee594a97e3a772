/*
 * Opens the picture preview from a grid tap. It copies the current folder's pictures, or all
 * pictures when no folder is chosen, into the static SelectedPics.pics list. It then starts the
 * preview for a result, passing the tapped index and the sendOrigin flag.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.function.message.ImPicturePreviewActivity;

import java.util.ArrayList;

/**
 * 位置0不对应图片，图片从位置1开始
 */
class PreviewItemClickListener implements AdapterView.OnItemClickListener {
    final ImPictureSelectorActivity activity ;
    PreviewItemClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i != 0) {
            // A new list replaces the shared static one on each tap, so the preview sees the
            // folder shown at tap time, not an earlier selection.
            ImPictureSelectorActivity.SelectedPics.pics = new ArrayList<ImPictureSelectorActivity.PicItem>();
            // An empty currentFolder means the all-pictures view, which the folder list's first
            // row sets.
            if (activity.currentFolder.isEmpty()) {
                ImPictureSelectorActivity.SelectedPics.pics.addAll(activity.allPics);
            } else {
                ImPictureSelectorActivity.SelectedPics.pics.addAll(activity.folderPics.get(activity.currentFolder));
            }
            Intent intent = new Intent(activity, ImPicturePreviewActivity.class);
            // Turns the grid position into an index into pics: a tap at position 4 sends index 3.
            intent.putExtra("index", i - 1);
            intent.putExtra("sendOrigin", activity.sendOrigin);
            activity.startActivityForResult(intent, 0);
        }
    }
}

package com.zenvidor.hongyan.android.function.message;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvidor.hongyan.android.function.message.view.ImPictureSelectorActivity;

import java.util.ArrayList;

class PreviewSendListener implements View.OnClickListener {
    final ImPicturePreviewActivity activity;

    PreviewSendListener(ImPicturePreviewActivity imPicturePreviewActivity) {
        this.activity = imPicturePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        ArrayList arrayList = new ArrayList();
        for (ImPictureSelectorActivity.PicItem picItem : this.activity.picItems) {
            if (picItem.selected) {
                arrayList.add(Uri.parse("file://" + picItem.path));
            }
        }
        // Nothing selected: send the picture currently shown
        if (arrayList.size() == 0) {
            // The select box is checked so the fallback picture appears selected at the moment the
            // screen closes.
            this.activity.selectCheckBox.setChecked(true);
            ImPicturePreviewActivity imPicturePreviewActivity = this.activity;
            arrayList.add(Uri.parse("file://" + ((ImPictureSelectorActivity.PicItem) imPicturePreviewActivity.picItems.get(imPicturePreviewActivity.currentIndex)).path));
        }
        intent.putExtra("sendOrigin", this.activity.originCheckBox.isChecked());
        intent.putExtra("android.intent.extra.RETURN_RESULT", arrayList);
        // The origin-only listener returns RESULT_OK with no picture list, while this path returns
        // code 1 with the list.
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}

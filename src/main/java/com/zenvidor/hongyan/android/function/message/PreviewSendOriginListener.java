/*
 * Closes the preview without sending any pictures. It returns only the sendOrigin extra, read from
 * the original box, so the caller still gets that choice.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PreviewSendOriginListener implements View.OnClickListener {
    final ImPicturePreviewActivity activity;

    PreviewSendOriginListener(ImPicturePreviewActivity imPicturePreviewActivity) {
        this.activity = imPicturePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("sendOrigin", this.activity.originCheckBox.isChecked());
        // RESULT_OK, unlike the result code 1 used when pictures are sent.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}

/*
 * When the photo picker dialog reports it has finished, sends a GET to the deletephoto endpoint
 * with the activity's pendingCount, reporting to the activity's shared requestCallback.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.view.PhotoPickerDialog;

class DeletePhotoFinishCallback implements PhotoPickerDialog.PicChooseListener {
    final EditinfoActivity activity;

    DeletePhotoFinishCallback(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        PersonInfoRequest request = new PersonInfoRequest(
                ApiUrls.apiUrl("deletephoto"),
                activity.pendingCount, activity.requestCallback);
        request.get2();
    }
}

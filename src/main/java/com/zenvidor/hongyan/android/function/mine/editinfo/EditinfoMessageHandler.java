/*
 * Main-thread handler that opens the activity's photo popup for messages 1000 and 1001: 1000 uses
 * the add-photo title and 1001 the add-header title.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.R;

class EditinfoMessageHandler extends Handler {
    final EditinfoActivity activity;

    EditinfoMessageHandler(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages arriving after the host context is gone or the activity is finishing are
        // dropped, and a popup already on screen is not opened a second time.
        if (activity.hostContext == null || activity.isFinishing()) {
            return;
        }
        if (activity.photoPopup == null || !activity.photoPopup.isShowing()) {
            switch (msg.what) {
                case 1000:
                    activity.showPhotoPopup(activity.getString(R.string.str_handlepic_addpic), false, null);
                    break;
                case 1001:
                    activity.showPhotoPopup(activity.getString(R.string.str_handlepic_addheader), false, null);
                    break;
            }
        }
    }
}

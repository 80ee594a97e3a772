/*
 * A single change listener shared by NoticeActivity's four switches, which it tells apart by view
 * id.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.widget.CompoundButton;

import com.zenvidor.hongyan.android.R;

class NoticeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NoticeActivity activity;

    NoticeCheckedListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ids that match no case fall through and do nothing.
        switch (buttonView.getId()) {
            case R.id.switchbtn_vibrate:
                // Local switches are saved at once with commitEdits; nothing is sent to the
                // server.
                activity.preferences.setBoolean("push2vibrate", isChecked);
                activity.preferences.commitEdits();
                break;
            case R.id.switchbtn_voice:
                activity.preferences.setBoolean("push2sound", isChecked);
                activity.preferences.commitEdits();
                break;
            case R.id.switchbtn_hongyanlive:
                // Nothing is stored here; "1" means on and "0" means off, and LiveStatusCallback
                // saves the preference once the server answers.
                if (isChecked) {
                    activity.loadLiveStatus("1");
                } else {
                    activity.loadLiveStatus("0");
                }
                break;
            case R.id.switchbtn_msgReply:
                activity.preferences.setBoolean("isMsgReply", isChecked);
                activity.preferences.commitEdits();
                break;
        }
    }

}

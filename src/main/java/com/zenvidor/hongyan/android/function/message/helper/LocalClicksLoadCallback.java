/*
 * Third step of an upload cycle. It stores the clicks, grouped by timestamp string, in the
 * manager's pendingClicks and starts the uploads with uploadNext.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

import java.util.List;
import java.util.Map;

class LocalClicksLoadCallback implements DbManager.ClickResultCallback {

    final EntryBeautyLoadCallback owner;

    LocalClicksLoadCallback(EntryBeautyLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(UploadUserClickBean.UserClick click) {

    }

    @Override
    public void onClickGroups(Map<String, List<UploadUserClickBean.UserClick>> map) {
        // owner.owner is the ClickStatsManager. The map must be set before uploadNext reads it.
        owner.owner.pendingClicks = map;
        owner.owner.uploadNext();
    }
}

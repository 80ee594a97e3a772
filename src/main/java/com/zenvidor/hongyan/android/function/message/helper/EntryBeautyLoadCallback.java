/*
 * Second step of an upload cycle. It stores the loaded entry list in
 * ClickStatsManager.pendingEntries, then queries all stored clicks with LocalClicksLoadCallback.
 * That callback holds this object to reach the manager.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.message.bean.EntryBeautyBean;

import java.util.List;

class EntryBeautyLoadCallback implements DbManager.EntryBeautyResultCallback {

    final ClickStatsManager owner;

    EntryBeautyLoadCallback(ClickStatsManager owner) {
        this.owner = owner;
    }

    /**
     * Single-entry results are ignored. Only the list result continues the cycle.
     */
    @Override
    public void onEntryBeauty(EntryBeautyBean entryBeautyBean) {
    }

    @Override
    public void onEntryBeautyList(List<EntryBeautyBean> list) {
        owner.pendingEntries = list;
        DbManager.getInstance(sfApplication.getAppContext())
                .queryAllClicks(new LocalClicksLoadCallback(this));
    }
}

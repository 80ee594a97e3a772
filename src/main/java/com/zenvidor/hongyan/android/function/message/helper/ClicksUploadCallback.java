/*
 * Handles the response to one click upload batch. On success it deletes the batch's click rows by
 * timestamp, marks the sent entries uploaded, clears the manager's pending entries and moves on to
 * the next group. On error it clears the pending entries and moves on without touching the
 * database.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class ClicksUploadCallback implements BaseRequest.ResponseListener<String> {

    final String timestamp;
    final ClickStatsManager manager;
    final List entries;


    ClicksUploadCallback(ClickStatsManager manager, String timestamp, List entries) {
        this.manager = manager;
        this.timestamp = timestamp;
        this.entries = entries;
    }

    @Override
    public void onSuccess(String s) {
        // Uses the timestamp the batch was sent with, so clicks with other timestamps stay.
        DbManager.getInstance(sfApplication.getAppContext()).deleteByTimestamp(timestamp, null);
        manager.saveEntryTimes(entries);
        manager.pendingEntries.clear();
        manager.uploadNext();
    }

    @Override
    public void onError2(RequestError requestError) {
        // Entries are dropped from memory without being marked uploaded.
        manager.pendingEntries.clear();
        manager.uploadNext();
    }
}

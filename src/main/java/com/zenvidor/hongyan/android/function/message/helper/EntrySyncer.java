/*
 * Sends each locally stored call-info message to the server. syncAll queries the database,
 * LocalEntriesLoadCallback calls syncEntry for each result, and EntrySyncCallback deletes each
 * message after a successful post.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;
import com.zenvidor.hongyan.android.function.message.request.YoupiaoConsumeRequest;

public class EntrySyncer {

    /**
     * Taken from the application context when the syncer is built. EntrySyncCallback uses it
     * through owner.
     */
    DbManager dbHelper = DbManager.getInstance(sfApplication.getAppContext());

    /**
     * One YoupiaoConsumeRequest per message, each with its own callback bound to that message.
     */
    final void syncEntry(MessageInfoBean message) {
        YoupiaoConsumeRequest request = new YoupiaoConsumeRequest(message, new EntrySyncCallback(this, message));
        request.post();
    }

    public void syncAll() {
        dbHelper.queryCallInfos(new LocalEntriesLoadCallback(this));

    }
}

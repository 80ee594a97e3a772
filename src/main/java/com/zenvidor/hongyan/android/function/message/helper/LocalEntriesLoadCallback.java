/*
 * Receives the stored call-info messages and hands each one to EntrySyncer.syncEntry.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;

import java.util.List;

class LocalEntriesLoadCallback implements DbManager.MessageListCallback {

    final EntrySyncer owner;

    LocalEntriesLoadCallback(EntrySyncer owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageList(List<MessageInfoBean> list) {

        // A null or empty list sends nothing. Otherwise every request is issued at once, without
        // waiting for earlier responses.
        if (null != list && list.size() > 0) {
            for (MessageInfoBean msg : list) {
                owner.syncEntry(msg);
            }
        }
    }
}

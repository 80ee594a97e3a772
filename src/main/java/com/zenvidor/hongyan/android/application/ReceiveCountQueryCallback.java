/*
 * Receives the result of the per-sender count lookup started by MessageReceiveListener and keeps
 * the count for the current uid and sender. When there are no rows, a record is inserted with the
 * values 0, 1 and 0.
 */
package com.zenvidor.hongyan.android.application;

import android.database.Cursor;

import com.zenvidor.hongyan.android.db.CursorCallback;
import com.zenvidor.hongyan.android.db.DbManager;

class ReceiveCountQueryCallback implements CursorCallback {
    final MessageReceiveListener listener;
    final DbManager dbManager;
    final String uid;
    final String senderId;

    ReceiveCountQueryCallback(MessageReceiveListener messageReceiveListener, DbManager dbManager, String str, String str2) {
        this.listener = messageReceiveListener;
        this.dbManager = dbManager;
        this.uid = str;
        this.senderId = str2;
    }

    @Override
    public void onCursor(Cursor cursor) {
        if (cursor == null || cursor.getCount() == 0) {
            this.dbManager.insertCountRecord(this.uid, this.senderId, 0, 1, 0, null);
            return;
        }
        try {
            // Each returned row triggers its own update, writing that row's receive_count plus
            // one, so 7 becomes 8. The cursor is closed in finally.
            while (cursor.moveToNext()) {
                this.dbManager.updateReceiveCount(this.uid, this.senderId, cursor.getInt(cursor.getColumnIndex("receive_count")) + 1, new EmptyReceiveCountCallback(this));
            }
        } catch (Exception e) {
            cursor.close();
        } finally {
            cursor.close();
        }
    }
}

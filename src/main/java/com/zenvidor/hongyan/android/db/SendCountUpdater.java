package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

/**
 * Increments the sent count for one uid and beauty, or creates the record.
 */
class SendCountUpdater implements CursorCallback {
    final DbManager manager;
    final String uid;
    final String beautyUid;

    SendCountUpdater(DbManager manager, String uid, String beautyUid) {
        this.manager = manager;
        this.uid = uid;
        this.beautyUid = beautyUid;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // No row yet: insert a record whose send count starts at 1.
        if (cursor == null || cursor.getCount() == 0) {
            manager.insertCountRecord(uid, beautyUid, 1, 0, 0, null);
            return;
        }
        // Every matching row is set to its own count plus one. For example, a stored send_count of
        // 4 becomes 5.
        while (cursor.moveToNext()) {
            int sendCount = cursor.getInt(cursor.getColumnIndex("send_count"));
            manager.updateSendCount(uid, beautyUid, sendCount + 1, null);
        }
    }
}

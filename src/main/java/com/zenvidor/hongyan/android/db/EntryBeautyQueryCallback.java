package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

/**
 * Reports the first enter-beauty row, or null when there is none.
 */
class EntryBeautyQueryCallback implements CursorCallback {
    final DbManager manager;
    final DbManager.EntryBeautyResultCallback callback;

    EntryBeautyQueryCallback(DbManager manager, DbManager.EntryBeautyResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCursor(Cursor cursor) {
        if (callback == null) {
            return;
        }
        // Only the first row is read. A null or empty cursor reports null, which
        // EntryBeautyDeleteCallback takes as no entry.
        if (cursor != null && cursor.moveToFirst()) {
            callback.onEntryBeauty(EntryBeautyListCallback.read(cursor));
        } else {
            callback.onEntryBeauty(null);
        }
    }
}

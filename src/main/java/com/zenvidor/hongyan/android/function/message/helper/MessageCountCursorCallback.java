/*
 * Reads the stored send and receive counts for the user/target pair and gives the smaller one to
 * the manager as progress, then marks the counts loaded and runs notifyIfReady. With no row, it
 * inserts a zero record and starts from progress 0. Afterwards it copies send_count to
 * messageCount, receive_count to receivedCount and the minimum to sentCount.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import android.database.Cursor;

import com.zenvidor.hongyan.android.db.CursorCallback;

class MessageCountCursorCallback implements CursorCallback {
    final QinmiLevelManager manager;

    MessageCountCursorCallback(QinmiLevelManager qinmiLevelManager) {
        this.manager = qinmiLevelManager;
    }

    @Override // com.zenvidor.hongyan.android.db.CursorCallback
    public void onCursor(Cursor cursor) {
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        if (cursor == null || cursor.getCount() == 0) {
            this.manager.messageCache.insertCountRecord(this.manager.userId, this.manager.targetId, 0, 0, 0, null);
            this.manager.setProgress(0);
            this.manager.countsLoaded = true;
            this.manager.notifyIfReady();
        } else {
            try {
                while (cursor.moveToNext()) {
                    i3 = cursor.getInt(cursor.getColumnIndex("send_count"));
                    i2 = cursor.getInt(cursor.getColumnIndex("receive_count"));
                    // Example: send_count 12 and receive_count 5 give progress 5. Every row
                    // repeats this, so the last row's values are the ones kept.
                    i = Math.min(i3, i2);
                    this.manager.setProgress(i);
                    this.manager.countsLoaded = true;
                    this.manager.notifyIfReady();
                }
            } catch (Exception unused) {
                cursor.close();
            } catch (Throwable th) {
                cursor.close();
                throw th;
            }
            cursor.close();
        }
        this.manager.messageCount = i3;
        this.manager.receivedCount = i2;
        this.manager.sentCount = i;
    }
}

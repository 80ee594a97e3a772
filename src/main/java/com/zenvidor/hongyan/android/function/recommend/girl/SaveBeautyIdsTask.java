/*
 * Runnable posted by BeautyCache.saveToDb that writes a batch of ids for the current account into
 * sayHelloGirlTable.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.zenvidor.hongyan.android.db.HongyanDatabaseHelper;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import java.util.List;

class SaveBeautyIdsTask implements Runnable {
    final BeautyCache cache;
    final List uids;

    SaveBeautyIdsTask(BeautyCache cache, List list) {
        this.cache = cache;
        this.uids = list;
    }

    @Override
    public void run() {
        SQLiteDatabase writableDatabase = this.cache.beautyDbHelper.getWritableDatabase();
        // All rows commit together. If any write throws, endTransaction runs without
        // setTransactionSuccessful and the batch is rolled back.
        writableDatabase.beginTransaction();
        try {
            String uid = AccountManager.getInstance().getAccountInfo().getUid();
            for (String str : (List<String>) this.uids) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", uid);
                contentValues.put("beauty_uid", str);
                // replace removes any row that conflicts on a unique constraint before inserting,
                // so saving an id again does not fail.
                writableDatabase.replace(HongyanDatabaseHelper.sayHelloGirlTable, null, contentValues);
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }
    }
}

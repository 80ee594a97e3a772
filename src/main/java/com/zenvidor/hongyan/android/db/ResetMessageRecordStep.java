/*
 * Drops and recreates the message-record table, losing its rows, and also adds a uid column to the
 * call-info table only when the whole upgrade began at version 9.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetMessageRecordStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetMessageRecordStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.messageRecordTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createMessageRecordSql);
        // Tests the overall starting version passed down by the helper, not the version this step
        // upgrades from.
        if (paramInt1 == 9) {
            paramSQLiteDatabase.execSQL(" ALTER TABLE " + HongyanDatabaseHelper.callInfoTable + " ADD uid varchar");
        }
    }
}

/*
 * Drops the user-send-count table if it is present, then creates the huihe-count table with a
 * plain CREATE TABLE, which requires that table not to exist yet.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetUserSendCountStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetUserSendCountStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.userSendCountTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createHuiheCountSql);
    }
}

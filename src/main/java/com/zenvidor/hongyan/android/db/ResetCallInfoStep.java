/*
 * Upgrade step that drops the call-info table if present and recreates it empty from the helper's
 * shared create statement; the version arguments are not read.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetCallInfoStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetCallInfoStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.callInfoTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createCallInfoSql);
    }
}

/*
 * Upgrade step that drops the call-info table if it is present and recreates it from the helper's
 * statement, discarding its rows; the version arguments are unused.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetCallInfoAltStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetCallInfoAltStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.callInfoTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createCallInfoSql);
    }
}

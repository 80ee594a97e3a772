/*
 * Upgrade step that drops the user-click table if it is present and recreates it empty from the
 * helper's statement; the version arguments are ignored.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetUserClickStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetUserClickStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.userClickTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createUserClickSql);
    }
}

/*
 * Ensures the say-hello-girl table exists, since its statement uses IF NOT EXISTS, then drops and
 * recreates the youpiao-info table, losing its rows; the version arguments are ignored.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetYoupiaoInfoStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetYoupiaoInfoStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createSayHelloGirlSql);
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.youpiaoInfoTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createYoupiaoInfoSql);
    }
}

/*
 * Upgrade step that creates the enter-beauty, user-click and show-notification-view tables. These
 * statements have no IF NOT EXISTS, so none of the three tables may exist yet; the version
 * arguments are ignored.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class CreateBeautyAndClickTablesStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    CreateBeautyAndClickTablesStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createEnterBeautySql);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createUserClickSql);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createShowNotificationViewSql);
    }
}

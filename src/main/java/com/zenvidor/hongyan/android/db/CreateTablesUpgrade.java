/*
 * Upgrade step that runs the helper's CREATE statements for the report-visit and
 * user-message-count tables; it ignores both version numbers.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class CreateTablesUpgrade implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper helper;

    CreateTablesUpgrade(HongyanDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(HongyanDatabaseHelper.createReportVisitSql);
        db.execSQL(HongyanDatabaseHelper.createUserMessageCountSql);
    }
}

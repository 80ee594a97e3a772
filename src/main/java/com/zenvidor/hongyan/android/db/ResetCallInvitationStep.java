/*
 * Upgrade step that drops the call-invitation table if it is present and recreates it empty with
 * its single invite_id column; the version arguments are ignored.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class ResetCallInvitationStep
        implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper databaseHelper;

    ResetCallInvitationStep(HongyanDatabaseHelper paramHongyanDatabaseHelper) {
        this.databaseHelper = paramHongyanDatabaseHelper;
    }

    public void upgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {
        paramSQLiteDatabase.execSQL(" DROP TABLE IF EXISTS " + HongyanDatabaseHelper.callInvitationTable);
        paramSQLiteDatabase.execSQL(HongyanDatabaseHelper.createCallInvitationSql);
    }
}

/*
 * Upgrade step that drops the table named by sayHelloGirlTable, if it exists, and creates it again
 * from createSayHelloGirlSql. Any rows that table held are lost, and the version arguments are not
 * read.
 */
package com.zenvidor.hongyan.android.db;

import android.database.sqlite.SQLiteDatabase;

class RecreateFirstTableUpgrade implements HongyanDatabaseHelper.UpgradeStep {
    final HongyanDatabaseHelper helper;

    RecreateFirstTableUpgrade(HongyanDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        StringBuilder sql = new StringBuilder();
        sql.append(" DROP TABLE IF EXISTS ");
        sql.append(HongyanDatabaseHelper.sayHelloGirlTable);
        db.execSQL(sql.toString());
        db.execSQL(HongyanDatabaseHelper.createSayHelloGirlSql);
    }
}

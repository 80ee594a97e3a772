/*
 * Count callback that ignores the count it receives, logs, and then inserts a message row through
 * its owner, using the table, column and two values fixed at construction.
 */
package com.zenvidor.hongyan.android.db;

import android.util.Log;

class InsertTask implements CountCallback {

    final MessageRecordManager owner;
    final String tableName;
    final String columnName;
    final int firstValue;
    final int secondValue;

    InsertTask(MessageRecordManager owner, String tableName, String columnName, int firstValue, int secondValue){
        this.owner = owner;
        this.tableName = tableName;
        this.columnName = columnName;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onCount(int count) {
        Log.i("jdoe", "insert...");
        owner.insertMessage(tableName, columnName, firstValue, secondValue);
    }
}

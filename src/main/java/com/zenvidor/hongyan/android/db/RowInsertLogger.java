/*
 * Insert callback that logs the returned row id and then has its owner reload messages from the
 * same table, whatever operation type it receives.
 */
package com.zenvidor.hongyan.android.db;

import android.util.Log;

class RowInsertLogger implements InsertCallback {

    final MessageRecordManager owner;
    final String tableName;

    RowInsertLogger(MessageRecordManager owner, String tableName){
        this.owner = owner;
        this.tableName = tableName;
    }

    @Override
    public void onResult(OptionType insert, long row) {
        Log.i("jdoe", "row is :" + row);
        owner.loadMessages(tableName);
    }
}

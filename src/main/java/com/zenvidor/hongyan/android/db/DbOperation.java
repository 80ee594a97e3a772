package com.zenvidor.hongyan.android.db;

import android.content.ContentValues;

/**
 * 交给 DbOptionHandler 执行的一次数据库操作
 */
class DbOperation {

    /**
     * Insert reads table and values. Update adds whereClause and whereArgs. Query reads only
     * rawSql and whereArgs.
     */
    static class Args {
        String table;
        String whereClause;
        String[] whereArgs;
        ContentValues values;
        String rawSql;
    }

    final Args args = new Args();
    InsertCallback insertCallback;
    CountCallback countCallback;
    CursorCallback cursorCallback;
}

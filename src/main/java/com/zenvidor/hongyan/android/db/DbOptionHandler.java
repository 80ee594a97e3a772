package com.zenvidor.hongyan.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenvidor.hongyan.android.log.AppLogger;

/**
 * 在数据库线程上执行 DbOperation，并在该线程回调结果
 */
public class DbOptionHandler extends Handler {

    private static final String TAG = "DbOptionHandler";
    private final HongyanDatabaseHelper helper;

    DbOptionHandler(HongyanDatabaseHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message without a DbOperation, or with an unknown what code, is dropped with no
        // callback.
        if (!(msg.obj instanceof DbOperation)) {
            return;
        }
        DbOperation operation = (DbOperation) msg.obj;
        OptionType type = OptionType.fromCode(msg.what);
        if (type == null) {
            return;
        }
        try {
            // A RuntimeException here or in a callback is only logged, and no callback is told of
            // the failure.
            SQLiteDatabase db = helper.getWritableDatabase();
            switch (type) {
                case OPTION_INSERT: {
                    long row = db.insert(operation.args.table, null, operation.args.values);
                    if (operation.insertCallback != null) {
                        // row is -1 when the insert fails.
                        operation.insertCallback.onResult(type, row);
                    }
                    break;
                }
                // Update results go to insertCallback, with the affected row count as the value.
                // countCallback is not used here.
                case OPTION_UPDATE: {
                    int count = db.update(operation.args.table, operation.args.values,
                            operation.args.whereClause, operation.args.whereArgs);
                    if (operation.insertCallback != null) {
                        operation.insertCallback.onResult(type, count);
                    }
                    break;
                }
                case OPTION_DELETE: {
                    int count = db.delete(operation.args.table, operation.args.whereClause, operation.args.whereArgs);
                    if (operation.countCallback != null) {
                        operation.countCallback.onCount(count);
                    }
                    break;
                }
                case OPTION_QUERY: {
                    Cursor cursor = db.rawQuery(operation.args.rawSql, operation.args.whereArgs);
                    try {
                        if (operation.cursorCallback != null) {
                            operation.cursorCallback.onCursor(cursor);
                        }
                    } finally {
                        // The cursor is closed after the callback returns, even if it threw. A
                        // callback may also close it itself.
                        if (!cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (RuntimeException e) {
            AppLogger.error(TAG, type + " failed: " + e.getMessage());
        }
    }
}

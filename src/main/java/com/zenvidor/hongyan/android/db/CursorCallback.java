package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

/**
 * 查询结果，在数据库线程回调，回调返回后游标被关闭
 */
public interface CursorCallback {
    /**
     * Runs on the database thread. Do not keep the cursor after returning.
     */
    void onCursor(Cursor cursor);
}

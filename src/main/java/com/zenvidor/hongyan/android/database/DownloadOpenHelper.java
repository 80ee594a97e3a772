/*
 * Creates and opens the SQLite file downloadtask.db at version 1, which holds the single
 * downloadtask table that DownloadTaskDao reads and writes; one shared instance is handed out by
 * getInstance.
 */
package com.zenvidor.hongyan.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadOpenHelper extends SQLiteOpenHelper {

    private static DownloadOpenHelper instance = null;

    /**
     * @param context 上下文对象
     */
    private DownloadOpenHelper(Context context) {
        super(context, "downloadtask.db", null, 1);
    }

    /**
     * Stores only the application context, not the caller's; once the instance exists, later calls
     * ignore their context argument.
     */
    public static synchronized DownloadOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param db 数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table downloadtask (_id integer primary key, uuid TEXT, " +
                "url TEXT, directory TEXT, label TEXT, contenttype integer, videoid integer, " +
                "filename TEXT, isfinished TEXT, size integer, curlength integer, " +
                "type TEXT, header TEXT )");
    }

    /**
     * @param db          数据库
     * @param oldVersion  旧版本
     * @param newVersion  新版本
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops the table and recreates it empty, so every stored task row is
        // lost.
        db.execSQL("drop table if exists downloadtask");
        onCreate(db);
    }
}

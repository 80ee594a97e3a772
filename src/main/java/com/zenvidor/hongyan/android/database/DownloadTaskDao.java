/*
 * Stores, updates, deletes and reloads download tasks as rows of the downloadtask table, with
 * updates and deletes matched by the task's uuid. One shared instance uses the single
 * DownloadOpenHelper, built from the application context. insert writes a new unfinished row,
 * update writes progress and completion, and queryTasks rebuilds DownloadTask objects from
 * matching rows. The url and content-type lookups are built on queryTasks. Headers are kept as
 * JSON text through JsonHeaders.
 */
package com.zenvidor.hongyan.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.downloader.core.DownloadTask;

import java.util.ArrayList;

public class DownloadTaskDao {
    private static DownloadTaskDao instance = null;
    private DownloadOpenHelper dbHelper = null;

    /**
     * 私有化构造函数，获取数据库操作帮助类
     */
    private DownloadTaskDao() {
        dbHelper = DownloadOpenHelper.getInstance(sfApplication.getAppContext());
    }

    /**
     * Static synchronized, so concurrent first calls lock the class and share one object.
     */
    public synchronized static DownloadTaskDao getInstance() {
        if (instance == null) {
            instance = new DownloadTaskDao();
        }
        return instance;
    }

    /**
     * 向downloadtask表中插入下载的任务
     *
     * @param task 下载任务
     */
    public long insert(DownloadTask task) {
        // Returns the new row id from SQLiteDatabase.insert, or -1 when the insert fails. The row
        // starts with isfinished "false" and no curlength; contenttype holds getType(), videoid
        // holds getRetryCount(), and the type column holds the checksum.
        Log.i("DownloadHelper", "insert to db:" + task);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("uuid", task.getUuid());
        cv.put("url", task.getUrl());
        cv.put("label", task.getDisplayName());
        cv.put("contenttype", task.getType());
        cv.put("videoid", task.getRetryCount());
        cv.put("filename", task.getFileName());
        cv.put("directory", task.getFileDirectory());
        cv.put("isfinished", "false");
        cv.put("size", task.getSize());
        // An empty or null checksum leaves the type column null.
        if (!TextUtils.isEmpty(task.getChecksum())) {
            cv.put("type", task.getChecksum());
        }
        // The header column always gets JSON text, "{}" when the task has no headers.
        cv.put("header", JsonHeaders.toJson(task.getHeaders()));
        return db.insert("downloadtask", null, cv);
    }

    /**
     * 更新档案里的任务状态
     *
     * @param task 下载任务
     */
    public synchronized void update(DownloadTask task) {
        // Only isfinished, size, curlength and header change; url, names and checksum keep their
        // inserted values, and isfinished becomes the text "true" or "false".
        Log.i("DownloadHelper", "update db:" + task.toString());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("isfinished", task.isCompleted() + "");
        cv.put("size", task.getSize());
        cv.put("curlength", task.getReceivedLength());
        cv.put("header", JsonHeaders.toJson(task.getHeaders()));

        // The uuid is turned into text by concatenation, so a null uuid becomes "null" and matches
        // no row stored with a null uuid; rows is 0 when nothing matches.
        int rows = db.update("downloadtask", cv, "uuid = ? ", new String[]{task.getUuid() + ""});
        Log.i("DownloadHelper", rows + "rows affected");
    }

    /**
     * 从数据库档案库里删除任务对象
     */
    public void delete(DownloadTask task) {
        // Removes every row carrying the task's uuid; the logged count is 0 when none exists.
        Log.i("DownloadHelper", "deleteDownloadTask from db ");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rows = db.delete("downloadtask", "uuid=?", new String[]{task.getUuid()});
        Log.i("DownloadHelper", rows + "rows deleted");
    }

    /**
     * 按条件查询档案库里的任务
     */
    public ArrayList<DownloadTask> queryTasks(String where, String[] args) {
        // where and args go straight into the query, so a null where returns all rows. The result
        // is empty, never null, when nothing matches.
        Log.i("DownloadHelper", "queryAllDownloadTask from db");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("downloadtask", null, where, args, null, null, null);
        ArrayList<DownloadTask> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String filedir = cursor.getString(cursor.getColumnIndex("directory"));
            String label = cursor.getString(cursor.getColumnIndex("label"));
            int type = cursor.getInt(cursor.getColumnIndex("contenttype"));
            int videoid = cursor.getInt(cursor.getColumnIndex("videoid"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            // parseBoolean gives true only for "true" in any letter case; null or any other text
            // gives false.
            boolean isFinished = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isfinished")));
            int size = cursor.getInt(cursor.getColumnIndex("size"));
            String checksum = cursor.getString(cursor.getColumnIndex("type"));
            DownloadTask task = new DownloadTask(url, uuid, label, filedir, filename);
            task.setType(type);
            task.setRetryCount(videoid);
            task.setSize(size);
            task.setFinished(isFinished);
            task.setChecksum(checksum);
            // The stored curlength becomes both the completed and the received length of the
            // rebuilt task.
            int curLength = cursor.getInt(cursor.getColumnIndex("curlength"));
            String headerJson = cursor.getString(cursor.getColumnIndex("header"));
            task.setCompletedLength(curLength);
            task.setReceivedLength(curLength);
            // Headers saved as JSON are added back to the task; a null or empty column adds none.
            JsonHeaders.parseHeaders(task, headerJson);
            // Every loaded task gets state 3, whatever its isfinished value.
            task.setState(3);
            Log.i("DownloadHelper", "get task from db:" + task);
            list.add(task);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the first matching row only if that task is completed. An empty url, no row, or an
     * unfinished first row all give null, and no ordering is requested when several rows share the
     * url.
     */
    public DownloadTask getByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ArrayList<DownloadTask> tasks = queryTasks("url=?", new String[]{url});
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        DownloadTask task = tasks.get(0);
        if (task.isCompleted()) {
            return task;
        }
        return null;
    }

    /**
     * True for any row with this url, finished or not, unlike getByUrl.
     */
    public boolean existsByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ArrayList<DownloadTask> tasks = queryTasks("url=?", new String[]{url});
        return tasks != null && !tasks.isEmpty();
    }

    /**
     * The ints are passed as text arguments, and SQLite compares them as numbers against the
     * integer columns; videoid is the column insert fills from getRetryCount().
     */
    public boolean existsByContentTypeAndVideoId(int contenttype, int videoid) {
        ArrayList<DownloadTask> tasks = queryTasks("contenttype=? and videoid=?",
                new String[]{contenttype + "", videoid + ""});
        return tasks != null && !tasks.isEmpty();
    }
}

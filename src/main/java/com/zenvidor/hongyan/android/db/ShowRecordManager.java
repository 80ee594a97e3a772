package com.zenvidor.hongyan.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;

/**
 * 私聊提醒已关闭的会话（warn_tips 表）
 */
public class ShowRecordManager {

    private static ShowRecordManager instance;
    private final HongyanDatabaseHelper helper;

    private ShowRecordManager() {
        helper = HongyanDatabaseHelper.getInstance(sfApplication.getAppContext());
    }

    public static synchronized ShowRecordManager getInstance() {
        if (instance == null) {
            instance = new ShowRecordManager();
        }
        return instance;
    }

    /**
     * Reads the current account on every call, so records follow whichever user is signed in.
     */
    private static String uid() {
        return AccountManager.getInstance().getAccountInfo().getUid();
    }

    public boolean hasShowRecord(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery("select show from " + HongyanDatabaseHelper.warnTipsTable
                + " where user_id = ? and beauty_id = ?", new String[]{uid(), targetId});
        try {
            // Only whether a row exists matters. The show value is never read.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void insertShowRecord(String targetId) {
        // Empty ids and existing records are skipped, so this method stores each user and beauty
        // pair at most once. It runs synchronously on the caller's thread.
        if (TextUtils.isEmpty(targetId) || hasShowRecord(targetId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("user_id", uid());
        values.put("beauty_id", targetId);
        values.put("show", 1);
        helper.getWritableDatabase().insert(HongyanDatabaseHelper.warnTipsTable, null, values);
    }
}

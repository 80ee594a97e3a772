package com.zenvidor.hongyan.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * 已处理的通话邀请id（call_invitation 表）
 */
public class InviteRecordManager {

    private static InviteRecordManager instance;
    private final HongyanDatabaseHelper helper;

    private InviteRecordManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        helper = HongyanDatabaseHelper.getInstance(context.getApplicationContext());
    }

    public static synchronized InviteRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new InviteRecordManager(context);
        }
        return instance;
    }

    public void insertInvite(String inviteId) {
        // Empty ids are ignored, and an id that is already stored is not inserted again. This runs
        // synchronously on the caller's thread, not through the DbOptionHandler queue.
        if (TextUtils.isEmpty(inviteId) || hasInvite(inviteId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("invite_id", inviteId);
        helper.getWritableDatabase().insert(HongyanDatabaseHelper.callInvitationTable, null, values);
    }

    public boolean hasInvite(String inviteId) {
        if (TextUtils.isEmpty(inviteId)) {
            return false;
        }
        Cursor cursor = helper.getReadableDatabase().rawQuery("select invite_id from "
                + HongyanDatabaseHelper.callInvitationTable + " where invite_id = ?", new String[]{inviteId});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}

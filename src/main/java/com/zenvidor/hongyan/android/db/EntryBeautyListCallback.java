package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

import com.zenvidor.hongyan.android.function.message.bean.EntryBeautyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reports every enter-beauty row; the list is empty when there are none.
 */
class EntryBeautyListCallback implements CursorCallback {
    final DbManager manager;
    final DbManager.EntryBeautyResultCallback callback;

    EntryBeautyListCallback(DbManager manager, DbManager.EntryBeautyResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Reads the row the cursor is on; timestamp is stored as yyyy-MM-dd HH:mm:ss local time.
     */
    static EntryBeautyBean read(Cursor cursor) {
        // The cursor must already be on a row, and all five columns must be in the result.
        EntryBeautyBean bean = new EntryBeautyBean();
        bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
        bean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
        bean.setBeauty_id(cursor.getString(cursor.getColumnIndex("beauty_id")));
        bean.setIsUpload(cursor.getInt(cursor.getColumnIndex("isUpload")));
        String ts = cursor.getString(cursor.getColumnIndex("timestamp"));
        // A null timestamp is skipped, and an unparsable one is set to null. Neither stops the
        // read.
        if (ts != null) {
            try {
                bean.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(ts));
            } catch (ParseException e) {
                bean.setTimestamp(null);
            }
        }
        return bean;
    }

    @Override
    public void onCursor(Cursor cursor) {
        // The callback always gets a list, empty for a null or empty cursor, and never null.
        List<EntryBeautyBean> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(read(cursor));
            }
        }
        if (callback != null) {
            callback.onEntryBeautyList(list);
        }
    }
}

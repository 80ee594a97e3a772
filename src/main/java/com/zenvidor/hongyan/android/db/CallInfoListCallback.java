package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored call records; the text columns are parsed back to numbers.
 */
class CallInfoListCallback implements CursorCallback {
    final DbManager manager;
    final CallRecordManager.LocalRecordsListener listener;

    CallInfoListCallback(DbManager manager, CallRecordManager.LocalRecordsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * The columns hold text. Null or unparsable values give 0: " 42 " gives 42, "4.5" gives 0.
     */
    private static long number(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndex(column));
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onCursor(Cursor cursor) {
        List<CallInfoBean> list = new ArrayList<>();
        // A null or empty cursor still reaches the listener, with an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Only start_time stays a long. The other values are cast to int, which truncates
                // anything outside the int range.
                list.add(new CallInfoBean((int) number(cursor, "channel_id"), (int) number(cursor, "channel_time"),
                        (int) number(cursor, "total_minutes"), (int) number(cursor, "result"),
                        number(cursor, "start_time"), (int) number(cursor, "duration")));
            }
        }
        if (listener != null) {
            listener.onRecordsLoaded(list);
        }
    }
}

package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads stored youpiao rows as messages: extra is the time column, type the count.
 */
class MessageListReader implements CursorCallback {
    final DbManager manager;
    final DbManager.MessageListCallback callback;

    MessageListReader(DbManager manager, DbManager.MessageListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCursor(Cursor cursor) {
        List<MessageInfoBean> list = new ArrayList<>();
        // Column indexes are looked up once. Each row maps time to extra and count to type. A null
        // or empty cursor gives an empty list.
        if (cursor != null && cursor.getCount() != 0) {
            int timeIndex = cursor.getColumnIndex("time");
            int countIndex = cursor.getColumnIndex("count");
            while (cursor.moveToNext()) {
                MessageInfoBean bean = new MessageInfoBean();
                bean.setExtra(cursor.getString(timeIndex));
                bean.setType(cursor.getInt(countIndex));
                list.add(bean);
            }
        }
        if (callback != null) {
            callback.onMessageList(list);
        }
    }
}

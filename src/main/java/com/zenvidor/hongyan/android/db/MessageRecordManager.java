package com.zenvidor.hongyan.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Message;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.MessageRecordBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会话的通话邀请记录（message_record 表），按 beauty_id 缓存在内存中
 */
public class MessageRecordManager {

    private static MessageRecordManager instance;
    private final DbOptionHandler handler;
    /**
     * Keyed by beauty_id. RecordReader fills it on the database thread while getMessages hands it
     * out, hence the concurrent map.
     */
    private final Map<String, MessageRecordBean> messages = new ConcurrentHashMap<>();

    private MessageRecordManager() {
        handler = DbManager.getInstance(sfApplication.getAppContext()).getHandler();
    }

    public static synchronized MessageRecordManager getInstance() {
        if (instance == null) {
            instance = new MessageRecordManager();
        }
        return instance;
    }

    /**
     * Returns the live map, not a copy, and its contents change when loadMessages completes.
     */
    public Map<String, MessageRecordBean> getMessages() {
        return messages;
    }

    private void send(OptionType type, DbOperation operation) {
        // what carries the type code, which DbOptionHandler decodes with OptionType.fromCode.
        Message msg = new Message();
        msg.what = type.code;
        msg.obj = operation;
        // Operations run in send order on the handler's looper.
        handler.sendMessage(msg);
    }

    /**
     * 读取该用户的全部记录，替换内存中的缓存
     */
    public void loadMessages(String uid) {
        DbOperation operation = new DbOperation();
        operation.args.rawSql = "select * from " + HongyanDatabaseHelper.messageRecordTable + " where user_id = ?";
        operation.args.whereArgs = new String[]{uid};
        operation.cursorCallback = new RecordReader(this);
        send(OptionType.OPTION_QUERY, operation);
    }

    /**
     * 删除该用户与该美女的旧记录，再写入新记录
     */
    public void deleteMessage(String uid, String beautyId, int type, int messageType) {
        DbOperation operation = new DbOperation();
        operation.args.table = HongyanDatabaseHelper.messageRecordTable;
        operation.args.whereClause = "user_id = ? and beauty_id = ?";
        operation.args.whereArgs = new String[]{uid, beautyId};
        // The insert is queued only from the delete's callback, so it always follows the delete.
        // If the delete throws, no insert is made.
        operation.countCallback = new InsertTask(this, uid, beautyId, type, messageType);
        send(OptionType.OPTION_DELETE, operation);
    }

    void insertMessage(String uid, String beautyId, int type, int messageType) {
        ContentValues values = new ContentValues();
        values.put("user_id", uid);
        values.put("beauty_id", beautyId);
        values.put("type", type);
        values.put("message_type", messageType);
        DbOperation operation = new DbOperation();
        operation.args.table = HongyanDatabaseHelper.messageRecordTable;
        operation.args.values = values;
        operation.insertCallback = new RowInsertLogger(this, uid);
        send(OptionType.OPTION_INSERT, operation);
    }

    /**
     * 删除当前用户与该美女的记录
     */
    public void removeMessage(String beautyId) {
        DbOperation operation = new DbOperation();
        operation.args.table = HongyanDatabaseHelper.messageRecordTable;
        operation.args.whereClause = "user_id = ? and beauty_id = ?";
        // Uses the uid of the signed-in account, read on the calling thread.
        operation.args.whereArgs = new String[]{AccountManager.getInstance().getAccountInfo().getUid(), beautyId};
        send(OptionType.OPTION_DELETE, operation);
    }

    static class RecordReader implements CursorCallback {
        final MessageRecordManager owner;

        RecordReader(MessageRecordManager owner) {
            this.owner = owner;
        }

        @Override
        public void onCursor(Cursor cursor) {
            // The cache is cleared first, so a null cursor empties it and entries from an earlier
            // load do not remain.
            owner.messages.clear();
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                MessageRecordBean bean = new MessageRecordBean(cursor.getString(cursor.getColumnIndex("user_id")),
                        cursor.getString(cursor.getColumnIndex("beauty_id")),
                        cursor.getInt(cursor.getColumnIndex("type")),
                        cursor.getInt(cursor.getColumnIndex("message_type")));
                // Rows without a beauty_id are skipped. A later row with the same beauty_id
                // replaces an earlier one.
                if (bean.getBeauty_id() != null) {
                    owner.messages.put(bean.getBeauty_id(), bean);
                }
            }
        }
    }
}

/*
 * Process-wide singleton that turns each database request into a DbOperation and posts it as a
 * Message to a DbOptionHandler on its own HandlerThread. The work therefore runs on that thread,
 * in the order the requests are sent. Each public method fills the operation's args (table,
 * values, where clause and args, or raw SQL) and sets msg.what to an OptionType code for insert,
 * update, delete or query. Results come back through the callback the operation carries: an
 * InsertCallback, a CountCallback, or a CursorCallback reader that turns rows into beans for a
 * higher-level callback. Several requests read the current uid from AccountManager when they are
 * built, and some chain a query to a follow-up write.
 */
package com.zenvidor.hongyan.android.db;

import android.content.ContentValues;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.EntryBeautyBean;
import com.zenvidor.hongyan.android.function.message.bean.MessageInfoBean;
import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.util.List;
import java.util.Map;

/**
 * Database operation dispatcher
 */
public class DbManager {
    /**
     * Set once by getInstance and then shared by every caller in the process.
     */
    static DbManager instance;
    private HongyanDatabaseHelper helper;
    private DbOptionHandler handler;

    /**
     * Uses the shared helper and starts a dedicated thread whose looper drives the handler. The
     * thread must be started before getLooper is called.
     */
    private DbManager(Context context) {
        helper = HongyanDatabaseHelper.getInstance(context);
        HandlerThread dbthread = new HandlerThread("dbOption");
        dbthread.start();
        handler = new DbOptionHandler(helper, dbthread.getLooper());
    }

    public DbOptionHandler getHandler() {
        return handler;
    }

    public HongyanDatabaseHelper getHelper() {
        return helper;
    }

    /**
     * Double-checked creation: the outer test skips locking once an instance exists, and the inner
     * test stops two racing callers from both building one. Only the application context is passed
     * on, so the singleton keeps no shorter-lived context.
     */
    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 更新接收次数
     */
    public void updateReceiveCount(String uid, String beautyUid,
                                   int receiveCount,
                                   InsertCallback callback) {
        // Changes only receive_count, on rows of the huihe count table that match both uid and
        // beauty uid. The whereArgs order (uid first) must match the placeholders. If no row
        // matches, nothing is written, so the row must already exist from insertCountRecord.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("receive_count", receiveCount);
        operation.args.table = HongyanDatabaseHelper.huiheCountTable;
        operation.args.whereArgs = new String[]{uid, beautyUid};
        operation.args.whereClause = "uid = ? and beauty_uid = ? ";
        operation.args.values = values;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_UPDATE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 保存次数记录
     */
    public void insertCountRecord(String uid, String beautyUid,
                                  int sendCount, int receiveCount, int huiheCount, InsertCallback callback) {
        // Writes a full row with all three counters and no where clause. The code does not look
        // for an existing row, so calling it twice posts two inserts for the same pair.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("beauty_uid", beautyUid);
        values.put("uid", uid);
        values.put("send_count", sendCount);
        values.put("receive_count", receiveCount);
        values.put("huihe_count", huiheCount);
        operation.args.values = values;
        operation.args.table = HongyanDatabaseHelper.huiheCountTable;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_INSERT.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 修改上传状态
     */
    public void markUploaded(String timestamp, InsertCallback callback) {
        // Sets isUpload to 1 on every entry-beauty row with exactly this timestamp, for any uid.
        // queryUnuploadedEntries selects isUpload = 0, and deleteUploaded removes rows with
        // isUpload = 1.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("isUpload", 1);
        operation.args.table = HongyanDatabaseHelper.enterBeautyTable;
        operation.args.whereArgs = new String[]{timestamp};
        operation.args.whereClause = "timestamp = ? ";
        operation.args.values = values;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_UPDATE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 查询次数记录并交由 SendCountUpdater 处理
     */
    public void queryClick(String uid, String beauty_uid) {
        // Runs the count-row query and hands the cursor to SendCountUpdater, which is given this
        // manager and both ids.
        queryWithCallback(uid, beauty_uid, new SendCountUpdater(this, uid, beauty_uid));
    }

    public void queryWithCallback(String uid, String beauty_uid, CursorCallback callback) {
        // A null or empty id drops the request without posting anything, so the callback never
        // runs.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(beauty_uid)) {
            return;
        }
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.cursorCallback = callback;
        operation.args.rawSql = "select * from " + HongyanDatabaseHelper.huiheCountTable + " where beauty_uid = ? and uid = ?";
        // The order here is beauty_uid and then uid, matching this SQL; it is the reverse of the
        // order used by the update methods.
        operation.args.whereArgs = new String[]{beauty_uid, uid};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    /**
     * 按时间戳删除用户点击信息
     */
    public void deleteByTimestamp(String toBeDelete, CountCallback countCallback) {
        // Removes every user-click row with this timestamp, for all uids; countCallback is carried
        // with the operation for the delete's outcome.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.countCallback = countCallback;
        operation.args.whereClause = "timestamp = ?";
        operation.args.whereArgs = new String[]{toBeDelete};
        operation.args.table = HongyanDatabaseHelper.userClickTable;
        msg.what = OptionType.OPTION_DELETE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    public void updateSendCount(String uid, String beauty_uid, int sendCount,
                                InsertCallback callback) {
        // Same shape as updateReceiveCount, but it writes only send_count. A missing row is not
        // created.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("send_count", sendCount);
        operation.args.table = HongyanDatabaseHelper.huiheCountTable;
        operation.args.whereArgs = new String[]{uid, beauty_uid};
        operation.args.whereClause = "uid = ? and beauty_uid = ? ";
        operation.args.values = values;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_UPDATE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * Overwrites the counters and the timestamp of the click row with a matching id. The uid and
     * beauty_id are not in the values, so those columns keep their stored contents.
     */
    public void updateClick(UploadUserClickBean.UserClick mergedClick, InsertCallback callback) {
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("click1", mergedClick.getClick1());
        values.put("click2", mergedClick.getClick2());
        values.put("click3", mergedClick.getClick3());
        values.put("buyVip", mergedClick.getBuyVip());
        values.put("buyYoupiao", mergedClick.getBuyYoupiao());
        values.put("timestamp", mergedClick.getTimestamp());
        values.put("click_novip", mergedClick.getClick_novip());
        values.put("click_noyoupiao", mergedClick.getClick_noyoupiao());
        operation.args.table = HongyanDatabaseHelper.userClickTable;
        // Selection args are strings, so the int id is turned into text, for example 42 becomes
        // "42".
        operation.args.whereArgs = new String[]{"" + mergedClick.getId()};
        operation.args.whereClause = "id = ?";
        operation.args.values = values;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_UPDATE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 查询有票通信息
     */
    public void queryCallInfos(final MessageListCallback listCallback) {
        // Reads the youpiao info rows for the current uid only. MessageListReader turns them into
        // beans for listCallback. With an empty uid nothing is posted, and the callback never
        // runs.
        final String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DbOperation operation;
        Message msg = new Message();
        operation = new DbOperation();
        operation.cursorCallback = new MessageListReader(this, listCallback);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(HongyanDatabaseHelper.youpiaoInfoTable);
        sql.append(" where uid = ? ");
        operation.args.rawSql = sql.toString();
        operation.args.whereArgs = new String[]{uid};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    /**
     * 根据time删除有票通信息
     */
    public void deleteMessage(MessageInfoBean message, CountCallback countCallback) {
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.countCallback = countCallback;
        operation.args.whereClause = "time = ?";
        // "" + turns the extra into text for the time column. A null extra becomes the text
        // "null".
        operation.args.whereArgs = new String[]{"" + message.getExtra()};
        operation.args.table = HongyanDatabaseHelper.youpiaoInfoTable;
        msg.what = OptionType.OPTION_DELETE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 更新音视频通话数据。
     */
    public void updateCallInfo(CallInfoBean callInfoBean, InsertCallback callback) {
        // Rewrites every call field of the row keyed by channel_id; channel_id is also in the
        // values, where it is set to the same value. Unlike insertCallInfo, uid is neither written
        // nor part of the where clause, so every row with this channel_id is updated.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("channel_id", callInfoBean.getChannel_id());
        values.put("channel_time", callInfoBean.getChannel_time());
        values.put("total_minutes", callInfoBean.getTotal_minutes());
        values.put("result", callInfoBean.getResult());
        values.put("start_time", callInfoBean.getStart_time());
        values.put("duration", callInfoBean.getDuration());
        operation.args.table = HongyanDatabaseHelper.callInfoTable;
        operation.args.whereArgs = new String[]{"" + callInfoBean.getChannel_id()};
        operation.args.whereClause = "channel_id = ?";
        operation.args.values = values;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_UPDATE.code;
        msg.obj = operation;
        handler.sendMessage(msg);

        AppLogger.log("callinfo", "update call info success");
    }

    /**
     * 新的美女id
     */
    public void insertBeautyId(String beautyId, InsertCallback callback) {
        // Writes only beauty_id and the current uid. Other columns, such as isUpload and
        // timestamp, are not set by this request, and the uid is not checked for emptiness here.
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("beauty_id", beautyId);
        values.put("uid", uid);
        operation.args.values = values;
        operation.args.table = HongyanDatabaseHelper.enterBeautyTable;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_INSERT.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 查询是否有进入美女
     */
    private void queryEntryBeauty(String beauty_id, final EntryBeautyResultCallback callback) {
        // Private. Its only caller here is queryEntryExists, which passes in an
        // EntryBeautyDeleteCallback.
        final String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        // EntryBeautyQueryCallback reads the cursor and reports to callback.
        operation.cursorCallback = new EntryBeautyQueryCallback(this, callback);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(HongyanDatabaseHelper.enterBeautyTable);
        sql.append(" where uid = ? and beauty_id = ? ");
        operation.args.rawSql = sql.toString();
        operation.args.whereArgs = new String[]{uid, beauty_id};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    /**
     * 查询用户是否有过进入美女
     */
    public void queryEntryExists(final String beautyId) {
        // Looks up the current user's entry rows for this beauty id. The result goes to
        // EntryBeautyDeleteCallback, which is given this manager and the id.
        queryEntryBeauty(beautyId, new EntryBeautyDeleteCallback(this, beautyId));
    }

    /**
     * 查询用户所有未上传的进入美女记录
     */
    public void queryUnuploadedEntries(final EntryBeautyResultCallback callback) {
        // Selects the current user's entry rows whose isUpload is 0. EntryBeautyListCallback turns
        // them into the list for callback.
        final String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.cursorCallback = new EntryBeautyListCallback(this, callback);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(HongyanDatabaseHelper.enterBeautyTable);
        sql.append(" where uid = ? and isUpload = ? ");
        operation.args.rawSql = sql.toString();
        // Selection args are always bound as text, which is why 0 is passed as "0".
        operation.args.whereArgs = new String[]{uid, "0"};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    /**
     * 删除已上传且时间戳匹配前缀的进入美女记录
     */
    public void deleteUploaded(CountCallback countCallback) {
        // Builds a LIKE pattern from the date prefix: a prefix P becomes "P%", which matches
        // timestamps starting with P. Only rows already marked uploaded are removed, and this
        // applies to every uid.
        String todayDate = ToastUtils2.getDatePrefix();
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.countCallback = countCallback;
        operation.args.whereClause = "isUpload = ? and timestamp like ?";
        operation.args.whereArgs = new String[]{"1", todayDate + "%"};
        operation.args.table = HongyanDatabaseHelper.enterBeautyTable;
        msg.what = OptionType.OPTION_DELETE.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 保存用户点击状况数据
     */
    public void insertClick(UploadUserClickBean.UserClick click, InsertCallback callback) {
        // The uid comes from the current account, not from click.getUid(), and click's id is not
        // written.
        final String uid = AccountManager.getInstance().getAccountInfo().getUid();
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        ContentValues values = new ContentValues();
        values.put("beauty_id", click.getBeauty_uid());
        values.put("uid", uid);
        values.put("click1", click.getClick1());
        values.put("click2", click.getClick2());
        values.put("click3", click.getClick3());
        values.put("buyVip", click.getBuyVip());
        values.put("buyYoupiao", click.getBuyYoupiao());
        values.put("timestamp", click.getTimestamp());
        values.put("click_novip", click.getClick_novip());
        values.put("click_noyoupiao", click.getClick_noyoupiao());
        operation.args.values = values;
        operation.args.table = HongyanDatabaseHelper.userClickTable;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_INSERT.code;
        msg.obj = operation;
        handler.sendMessage(msg);
    }

    /**
     * 查询某个美女时间戳为0的用户点击记录
     */
    public void queryClickByBeauty(String beauty_uid, final ClickResultCallback callback) {
        // Finds the user's click row for this beauty whose timestamp is the text "0".
        // FirstUserClickReader passes only the first match, or null, to callback.onClick. If
        // either id is empty, the request is dropped and no callback runs.
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(beauty_uid)) {
            return;
        }
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.cursorCallback = new FirstUserClickReader(this, callback);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(HongyanDatabaseHelper.userClickTable);
        sql.append(" where uid = ? and beauty_id = ? and timestamp = ?");
        operation.args.rawSql = sql.toString();
        operation.args.whereArgs = new String[]{uid, beauty_uid, "0"};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    /**
     * 查询并更新用户点击信息
     */
    public void queryMergedClick(UploadUserClickBean.UserClick click) {
        // If queryClickByBeauty returns early because an id is empty, this click is neither
        // inserted nor merged.
        queryClickByBeauty(click.getBeauty_uid(), new ClickMergeCallback(this, click));
    }

    /**
     * 查询用户所有的点击记录，按时间戳分组
     */
    public void queryAllClicks(final ClickResultCallback callback) {
        // Reads every click row of the current uid. ClickGroupReader groups them by timestamp and
        // passes the map to callback.onClickGroups.
        final String uid = AccountManager.getInstance().getAccountInfo().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.cursorCallback = new ClickGroupReader(this, callback);
        StringBuilder sql = new StringBuilder();
        sql.append("select * from ");
        sql.append(HongyanDatabaseHelper.userClickTable);
        sql.append(" where uid = ? ");
        operation.args.rawSql = sql.toString();
        operation.args.whereArgs = new String[]{uid};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }


    /**
     * 记录音视频通话数据
     */
    public void insertCallInfo(CallInfoBean callInfoBean, InsertCallback callback) {

        Message msg = new Message();
        DbOperation operation = new DbOperation();

        ContentValues values = new ContentValues();
        // The uid is read from the account when the request is built. updateCallInfo never changes
        // it afterward.
        values.put("uid", AccountManager.getInstance().getAccountInfo().getUid());
        values.put("channel_id", callInfoBean.getChannel_id());
        values.put("channel_time", callInfoBean.getChannel_time());
        values.put("total_minutes", callInfoBean.getTotal_minutes());
        values.put("result", callInfoBean.getResult());
        values.put("start_time", callInfoBean.getStart_time());
        values.put("duration", callInfoBean.getDuration());
        operation.args.values = values;

        operation.args.table = HongyanDatabaseHelper.callInfoTable;
        operation.insertCallback = callback;
        msg.what = OptionType.OPTION_INSERT.code;
        msg.obj = operation;
        handler.sendMessage(msg);

        AppLogger.log("callinfo", "save call info success");
    }

    /**
     * 根据channel_id删除音视频通话数据
     */
    public void deleteCallInfo(String channelId, CountCallback countCallback) {
        // Deletes by channel_id alone, across all uids.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.countCallback = countCallback;
        operation.args.whereClause = "channel_id = ?";
        operation.args.whereArgs = new String[]{channelId};
        operation.args.table = HongyanDatabaseHelper.callInfoTable;
        msg.what = OptionType.OPTION_DELETE.code;
        msg.obj = operation;
        handler.sendMessage(msg);

        AppLogger.log("callinfo", "delete call info success");
    }

    /**
     * 查询音视频通话记录信息
     */
    public void queryCallInfoRecords(final CallRecordManager.LocalRecordsListener listCallback) {
        // CallInfoListCallback converts the rows for listCallback. The uid in whereArgs is read
        // now, when the request is built, not when the handler runs it.
        Message msg = new Message();
        DbOperation operation = new DbOperation();
        operation.cursorCallback = new CallInfoListCallback(this, listCallback);
        operation.args.rawSql = "select * from " + HongyanDatabaseHelper.callInfoTable + " where uid = ?";
        operation.args.whereArgs = new String[]{AccountManager.getInstance().getAccountInfo().getUid()};
        msg.obj = operation;
        msg.what = OptionType.OPTION_QUERY.code;
        handler.sendMessage(msg);
    }

    public interface EntryBeautyResultCallback {
        void onEntryBeautyList(List<EntryBeautyBean> beanList);

        void onEntryBeauty(EntryBeautyBean bean);
    }

    /**
     * FirstUserClickReader calls onClick with one row or null, and ClickGroupReader calls
     * onClickGroups with a map keyed by timestamp. An implementation may leave the method it does
     * not expect empty, as ClickMergeCallback does.
     */
    public interface ClickResultCallback {
        void onClick(UploadUserClickBean.UserClick click);

        void onClickGroups(Map<String, List<UploadUserClickBean.UserClick>> myclicks);
    }

    /**
     * Fed by MessageListReader for queryCallInfos.
     */
    public interface MessageListCallback {
        void onMessageList(List<MessageInfoBean> messageList);
    }
}

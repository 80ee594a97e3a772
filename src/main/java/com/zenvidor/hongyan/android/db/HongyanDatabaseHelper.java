/*
 * Owns the app's SQLite schema: table names and CREATE statements kept as static strings, an
 * accessor that returns one shared instance, and an ordered chain of upgrade steps. A new database
 * runs the create statements listed in onCreate inside one transaction. An existing database runs
 * only the steps between its old version and the current one, also inside a transaction. The
 * upgrade step classes read this class's package-visible statement strings, so renaming a table or
 * changing a statement affects them too.
 */
package com.zenvidor.hongyan.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HongyanDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Table names are declared before the statements that use them; each statement reads the names
     * once at class initialization, so reassigning a name later leaves the built statements
     * unchanged.
     */
    public static String endChargingTimeTable = "end_charging_time";
    public static String userSendCountTable = "user_send_count";
    public static String reportVisitTable = "report_visit";
    public static String userMessageCountTable = "user_message_count";
    public static String youpiaoInfoTable = "youpiao_info";
    public static String huiheCountTable = "huihe_count";
    public static String sayHelloGirlTable = "say_hello_girl";
    public static String showNotificationViewTable = "show_notification_view";
    public static String enterBeautyTable = "enter_beauty";
    public static String userClickTable = "user_click";
    public static String callInvitationTable = "call_invitation";
    public static String messageRecordTable = "message_record";
    public static String warnTipsTable = "warn_tips";
    public static String createReportVisitSql = "CREATE TABLE " + reportVisitTable + "(id INTEGER PRIMARY KEY ,userid TEXT,reporttime TEXT);";
    private static String createEndChargingTimeSql = "CREATE TABLE " + endChargingTimeTable + "(id INTEGER PRIMARY KEY ," +
            "recondid TEXT,thirdid TEXT,beautyid TEXT,uid TEXT,thirdstart TEXT,nowclient TEXT,status TEXT," +
            "type TEXT);";
    static String createUserMessageCountSql = "CREATE TABLE " + userMessageCountTable +
            "(id INTEGER PRIMARY KEY ,day_start TEXT, uid TEXT ,beauty_uid TEXT, user_text_count TEXT, user_voice_count TEXT, user_pic_count TEXT);";

    static String createHuiheCountSql = "CREATE TABLE " + huiheCountTable +
            "(id INTEGER PRIMARY KEY ,uid TEXT ,beauty_uid TEXT, send_count INTEGER, receive_count INTEGER, huihe_count INTEGER);";


    /**
     * The only statement here with IF NOT EXISTS, so it can also run from an upgrade step on a
     * database that already has the table; its key is an autoincrement _id rather than id.
     */
    static final String createSayHelloGirlSql = "CREATE TABLE IF NOT EXISTS " + sayHelloGirlTable +
            "(_id INTEGER PRIMARY KEY autoincrement, uid TEXT, beauty_uid TEXT);";
    static String createYoupiaoInfoSql = "CREATE TABLE " + youpiaoInfoTable +
            "(id INTEGER PRIMARY KEY ,uid TEXT ,beauty_id TEXT, count INTEGER, charge INTEGER, time TEXT);";
    static String createShowNotificationViewSql = "CREATE TABLE " + showNotificationViewTable +
            "(id INTEGER PRIMARY KEY ,uid TEXT ,beauty_id TEXT);";
    /**
     * Rows get a local-time timestamp by default, and isUpload starts at 0.
     */
    static String createEnterBeautySql = "CREATE TABLE " + enterBeautyTable +
            "(id INTEGER PRIMARY KEY ,timestamp TIMESTAMP NOT NULL DEFAULT (datetime('now','localtime'))," +
            "uid TEXT ,beauty_id TEXT,isUpload INTEGER DEFAULT 0);";

    static String createUserClickSql = "CREATE TABLE " + userClickTable +
            "(id INTEGER PRIMARY KEY ,uid TEXT , beauty_id TEXT, click1 INTEGER, click2 INTEGER, click3 INTEGER, buyVip INTEGER," +
            "buyYoupiao INTEGER, timestamp TEXT, click_noyoupiao INTEGER, click_novip INTEGER);";
    static String createCallInvitationSql = "CREATE TABLE " + callInvitationTable + "(invite_id TEXT);";
    public static String callInfoTable = "call_info";
    static String createCallInfoSql = "CREATE TABLE " + callInfoTable +
            "(id INTEGER PRIMARY KEY ,uid TEXT,start_time TEXT ,channel_id TEXT, duration TEXT, channel_time TEXT,result TEXT,total_minutes TEXT);";
    /**
     * The message_record and warn_tips tables declare no primary key column.
     */
    static String createMessageRecordSql = "CREATE TABLE " + messageRecordTable + "(user_id TEXT,beauty_id TEXT,message_type INTEGER,type INTEGER);";
    static String createWarnTipsSql = "CREATE TABLE " + warnTipsTable + "(user_id TEXT,beauty_id TEXT,show INTEGER);";
    /**
     * File name passed to SQLiteOpenHelper, together with the version given in the constructor.
     */
    private static final String dbName = "hongyan.db";
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static HongyanDatabaseHelper instance;
    /**
     * Eleven steps, one for each version increase from 1 to 12; their order in onUpgrade decides
     * which step runs for which version.
     */
    private  UpgradeStep firstUpgradeStep = new CreateTablesUpgrade(this);
    private  UpgradeStep secondUpgradeStep = new ResetUserSendCountStep(this);
    private  UpgradeStep thirdUpgradeStep = new ResetCallInfoStep(this);
    private  UpgradeStep fourthUpgradeStep = new ResetYoupiaoInfoStep(this);
    private  UpgradeStep fifthUpgradeStep = new CreateBeautyAndClickTablesStep(this);
    private  UpgradeStep sixthUpgradeStep = new ResetUserClickStep(this);
    private  UpgradeStep seventhUpgradeStep = new ResetCallInvitationStep(this);
    private  UpgradeStep eighthUpgradeStep = new ResetCallInfoAltStep(this);
    private  UpgradeStep ninthUpgradeStep = new ResetMessageRecordStep(this);
    private  UpgradeStep tenthUpgradeStep = new RecreateFirstTableUpgrade(this);
    private  UpgradeStep eleventhUpgradeStep = new RecreateSecondTableUpgrade(this);


    /**
     * Version 12 is the target; raising it requires appending a matching step in onUpgrade,
     * because each version increase indexes one step.
     */
    public HongyanDatabaseHelper(Context paramContext) {
        super(paramContext, dbName, null, 12);
    }

    /**
     * Creates twelve tables between beginTransaction and endTransaction, and marks the transaction
     * successful only after the last statement.
     */
    public void onCreate(SQLiteDatabase database) {
        database.beginTransaction();
        database.execSQL(createUserMessageCountSql);
        database.execSQL(createReportVisitSql);
        database.execSQL(createHuiheCountSql);
        database.execSQL(createCallInfoSql);
        database.execSQL(createSayHelloGirlSql);
        database.execSQL(createYoupiaoInfoSql);
        database.execSQL(createShowNotificationViewSql);
        database.execSQL(createEnterBeautySql);
        database.execSQL(createUserClickSql);
        database.execSQL(createCallInvitationSql);
        database.execSQL(createMessageRecordSql);
        database.execSQL(createWarnTipsSql);
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * Rebuilds the step list in a fixed order on each call; upgrading from 9 to 12, for example,
     * runs indexes 8, 9 and 10, which are the ninth through eleventh steps.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int version) {


        List<UpgradeStep> steps = new ArrayList<UpgradeStep>();
        steps.add(firstUpgradeStep);
        steps.add(secondUpgradeStep);
        steps.add(thirdUpgradeStep);
        steps.add(fourthUpgradeStep);
        steps.add(fifthUpgradeStep);
        steps.add(sixthUpgradeStep);
        steps.add(seventhUpgradeStep);
        steps.add(eighthUpgradeStep);
        steps.add(ninthUpgradeStep);
        steps.add(tenthUpgradeStep);
        steps.add(eleventhUpgradeStep);
        db.beginTransaction();
        // step i moves the schema from version i + 1 to i + 2
        for (int i = oldVersion - 1; i < version - 1; i++) {
            // Each step receives the overall old and new versions rather than its own, so a step
            // can tell where the whole upgrade began, as the message-record step does when it
            // checks for 9.
            steps.get(i).upgrade(db, oldVersion, version);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Double-checked lazy creation under the class lock; the first caller's context builds the
     * helper, and the contexts passed by later callers are ignored.
     */
    public static HongyanDatabaseHelper getInstance(Context paramContext) {
        if (instance == null) {
            synchronized (HongyanDatabaseHelper.class) {
                if (instance == null) {
                    instance = new HongyanDatabaseHelper(paramContext);
                }
            }
        }
        return instance;
    }

    /**
     * One schema change; an implementation receives the database inside the upgrade transaction
     * together with the overall old and new versions.
     */
    interface UpgradeStep {
        void upgrade(SQLiteDatabase paramSQLiteDatabase, int oldVersion, int version);
    }
}

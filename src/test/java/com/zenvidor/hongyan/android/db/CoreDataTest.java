package com.zenvidor.hongyan.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.zenvidor.hongyan.android.common.bean.MessageRecordBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer: the content provider, the table upgrades, DbManager's merges and the record manager. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {

    /**
     * Four writes come before the first idle and the count expects two of them to notify. The
     * insert on another path of the same authority returns null, and the update matching nobody
     * returns 0.
     */
    @Test
    public void providerWritesAreCountedAndNotifiedOnTheFixedUri() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider is registered under the authority that CONTENT_URI and the OTHER path both
        // use. This lets the test show the provider itself refusing the unknown path.
        Robolectric.setupContentProvider(HYProvider.class, "com.ptmqhfhk.fjal");
        ContentResolver resolver = app.getContentResolver();
        int[] changes = new int[1];
        // This observer watches descendants too. The counts are read only after the main looper
        // has idled, so notifications delivered through it are included.
        resolver.registerContentObserver(HYProvider.CONTENT_URI, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        ContentValues values = new ContentValues();
        values.put("uid", "u-provider");
        values.put("user_text_count", "3");

        Uri row = resolver.insert(HYProvider.CONTENT_URI, values);
        assertTrue(ContentUris.parseId(row) > 0);
        assertNull(resolver.insert(Uri.parse("content://com.ptmqhfhk.fjal/OTHER"), values));
        values.put("user_text_count", "4");
        assertEquals(1, resolver.update(HYProvider.CONTENT_URI, values, "uid = ?", new String[]{"u-provider"}));
        assertEquals(0, resolver.update(HYProvider.CONTENT_URI, values, "uid = ?", new String[]{"nobody"}));
        // Runs the queued notifications before counting, or the count could still be 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, changes[0]);

        Cursor cursor = resolver.query(HYProvider.CONTENT_URI, null, "uid = ?", new String[]{"u-provider"}, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("4", cursor.getString(cursor.getColumnIndex("user_text_count")));
        cursor.close();
        assertEquals(1, resolver.delete(HYProvider.CONTENT_URI, "uid = ?", new String[]{"u-provider"}));
        // The delete must add exactly one more notification, which takes the count from 2 to 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, changes[0]);
    }

    @Test
    public void upgradeFromOlderVersionsKeepsTheCountsAndReachesVersion12() {
        // Each starting version runs a different stretch of the upgrade. Only 9 and 8 start with
        // the tables created from version 6 on.
        for (int version : new int[]{9, 8, 3}) {
            final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v" + version + ".db");
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
            // These are minimal column sets; the upgrade has to keep the rows inserted below.
            old.execSQL("CREATE TABLE user_message_count(id INTEGER PRIMARY KEY, uid TEXT, user_text_count TEXT)");
            old.execSQL("CREATE TABLE report_visit(id INTEGER PRIMARY KEY, userid TEXT)");
            old.execSQL("CREATE TABLE huihe_count(id INTEGER PRIMARY KEY, uid TEXT, send_count INTEGER)");
            old.execSQL("CREATE TABLE call_info(id INTEGER PRIMARY KEY, channel_id TEXT)");
            if (version >= 6) {
                old.execSQL("CREATE TABLE enter_beauty(id INTEGER PRIMARY KEY)");
                old.execSQL("CREATE TABLE user_click(id INTEGER PRIMARY KEY)");
                old.execSQL("CREATE TABLE show_notification_view(id INTEGER PRIMARY KEY)");
            }
            old.execSQL("INSERT INTO user_message_count(uid, user_text_count) VALUES ('u1', '7')");
            old.execSQL("INSERT INTO huihe_count(uid, send_count) VALUES ('u1', 5)");
            old.execSQL("INSERT INTO call_info(channel_id) VALUES ('c1')");
            // A lower stored version makes the helper run its upgrade on this file rather than
            // create the tables.
            old.setVersion(version);
            old.close();

            // getDatabasePath is overridden so the helper opens the prepared file instead of its
            // own database name.
            SQLiteDatabase db = new HongyanDatabaseHelper(new ContextWrapper(RuntimeEnvironment.getApplication()) {
                @Override
                public File getDatabasePath(String name) {
                    return file;
                }
            }).getWritableDatabase();
            assertEquals(12, db.getVersion());
            // The text count comes back as "7", and the integer send_count is read as the string
            // "5".
            assertEquals("7", single(db, "select user_text_count from user_message_count where uid = 'u1'"));
            assertEquals("5", single(db, "select send_count from huihe_count where uid = 'u1'"));
            // These inserts throw if the upgrade did not give call_info a uid column or did not
            // create message_record and warn_tips.
            db.execSQL("insert into call_info(uid, channel_id) values ('u1', 'c2')");
            db.execSQL("insert into message_record(user_id, beauty_id) values ('u1', 'b1')");
            db.execSQL("insert into warn_tips(user_id, beauty_id, show) values ('u1', 'b1', 1)");
            db.close();
        }
    }

    @Test
    public void clickRecordsOfOneBeautyAreSummedIntoTheStoredRow() throws Exception {
        // The merge is keyed by the account uid and the beauty id, so the uid is set first.
        AccountManager.getInstance().getAccountInfo().setUid("u-click");
        DbManager manager = DbManager.getInstance(RuntimeEnvironment.getApplication());
        // The first record is stored, and the second is added to it: click1 3 + 2 = 5 and buyVip 1
        // + 0 = 1, still in one row.
        manager.queryMergedClick(click("b-merge", 3, 1));
        // The merge runs on the database thread, so it must finish before the second record is
        // sent.
        drain(manager);
        manager.queryMergedClick(click("b-merge", 2, 0));
        drain(manager);

        Cursor cursor = manager.getHelper().getReadableDatabase().rawQuery(
                "select click1, buyVip from user_click where uid = ? and beauty_id = ?", new String[]{"u-click", "b-merge"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(5, cursor.getInt(0));
        assertEquals(1, cursor.getInt(1));
        cursor.close();
    }

    @Test
    public void callInvitationRecordReplacesTheEarlierOneAndReloadsTheCache() throws Exception {
        MessageRecordManager records = MessageRecordManager.getInstance();
        DbManager manager = DbManager.getInstance(RuntimeEnvironment.getApplication());
        // Both calls use type 1. The second, with message type 2, must replace the first rather
        // than add a row.
        records.deleteMessage("u-rec", "b-rec", 1, 1);
        drain(manager);
        records.deleteMessage("u-rec", "b-rec", 1, 2);
        drain(manager);

        // The cache is keyed by beauty id and reloaded after the replace, so it holds message type
        // 2.
        MessageRecordBean record = records.getMessages().get("b-rec");
        assertEquals(1, record.getType());
        assertEquals(2, record.getMessageType());
        assertEquals("1", single(manager.getHelper().getReadableDatabase(),
                "select count(*) from message_record where user_id = 'u-rec' and beauty_id = 'b-rec'"));
    }

    private static UploadUserClickBean.UserClick click(String beauty, int click1, int buyVip) {
        UploadUserClickBean.UserClick click = new UploadUserClickBean.UserClick();
        click.setBeauty_uid(beauty);
        click.setClick1(click1);
        click.setBuyVip(buyVip);
        click.setTimestamp("0");
        return click;
    }

    /**
     * Returns the first column of the first row as text, or null when there are no rows. The
     * cursor is closed even if reading fails.
     */
    private static String single(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Waits until the database thread has run what is queued and what that queued in turn. */
    private static void drain(DbManager manager) throws InterruptedException {
        // Each round waits behind everything queued so far. Three rounds also cover work that
        // queued work posts, two levels deep, and each round fails after 10 s.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            manager.getHandler().post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }
}

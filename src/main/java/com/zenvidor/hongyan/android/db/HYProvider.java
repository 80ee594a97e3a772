/*
 * Exposes one table of the app database through a content provider under a single URI, which a
 * static matcher maps to code 1. Each operation acts only when the URI matches and the database
 * was opened in onCreate; otherwise it returns 0 or null. Writes that change rows notify observers
 * of the shared URI, and queries register their cursor on that URI so they hear about those
 * changes.
 */
package com.zenvidor.hongyan.android.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.zenvidor.hongyan.android.application.sfApplication;

public class HYProvider extends ContentProvider {

    private final String TAG = HYProvider.class.getSimpleName();

    public static final Uri CONTENT_URI = Uri.parse("content://com.ptmqhfhk.fjal/USER_MESSAGE_COUNT");
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the only registered match; any other URI yields NO_MATCH and falls through
        // every switch.
        URI_MATCHER.addURI("com.ptmqhfhk.fjal", "USER_MESSAGE_COUNT", 1);
    }

    private SQLiteDatabase database;
    private HongyanDatabaseHelper helper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        int count = 0;

        if (database != null) {

            switch (URI_MATCHER.match(uri)) {
                case 1:
                    count = database.delete(DailyStatSchema.tableName, selection, selectionArgs);

                    // Notifies only when rows were actually removed, so a delete that matches
                    // nothing does not wake observers.
                    if (count > 0) getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                    break;
            }
        }

        return count;
    }

    @Override
    public String getType(Uri uri) {

        switch (URI_MATCHER.match(uri)) {
            case 1:
                // MIME type for a directory of rows, built from the table name.
                return "vnd.android.cursor.dir/" + DailyStatSchema.tableName;
        }

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        if (database != null) {

            switch (URI_MATCHER.match(uri)) {
                case 1:
                    long rowId = database.insert(DailyStatSchema.tableName, null, values);

                    // A failed insert returns -1; in that case the notify is skipped, yet the
                    // returned URI still carries that id.
                    if (rowId > 0) getContext().getContentResolver().notifyChange(CONTENT_URI, null);

                    // Appends the new row id to the caller's URI rather than to CONTENT_URI.
                    return ContentUris.withAppendedId(uri, rowId);
            }
        }

        return null;
    }

    @Override
    public boolean onCreate() {

        // Gets the shared helper with the application context and keeps one writable database for
        // all later calls.
        helper = HongyanDatabaseHelper.getInstance(sfApplication.getAppContext());
        database = helper.getWritableDatabase();

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;

        if (database != null) {

            switch (URI_MATCHER.match(uri)) {
                case 1:
                    cursor = database.query(DailyStatSchema.tableName, projection, selection, selectionArgs, null, null, sortOrder);
                    // Registers the cursor on the shared URI so that the notifyChange calls in the
                    // write methods reach its observers.
                    cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
                    break;
            }
        }

        // Null for unmatched URIs or when no database is open.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        int count = 0;

        if (database != null) {

            switch (URI_MATCHER.match(uri)) {
                case 1:
                    count = database.update(DailyStatSchema.tableName, values, selection, selectionArgs);

                    // As with delete, an update that changes no rows sends no notification.
                    if (count > 0) getContext().getContentResolver().notifyChange(CONTENT_URI, null);
                    break;
            }
        }

        return count;
    }

}

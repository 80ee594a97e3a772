/*
 * Reads at most the first row of a user-click query into a UserClick bean and passes it to a
 * ClickResultCallback's onClick, or passes null when there is no row. DbManager.queryClickByBeauty
 * sets it as the cursor callback. ClickMergeCallback relies on the null case to choose an insert
 * over an update.
 */
package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

class FirstUserClickReader implements CursorCallback {
    final DbManager dbManager;
    final DbManager.ClickResultCallback callback;

    FirstUserClickReader(DbManager dbManager, DbManager.ClickResultCallback clickResultCallback) {
        this.dbManager = dbManager;
        this.callback = clickResultCallback;
    }

    @Override
    public void onCursor(Cursor resultCursor) {
        // Stays null for a null cursor, an empty cursor or a failed move. Callers read null as "no
        // stored row".
        UploadUserClickBean.UserClick click = null;
        if (resultCursor != null) {
            if (resultCursor.getCount() != 0) {
                int idColumnIndex = resultCursor.getColumnIndex("id");
                int uidColumnIndex = resultCursor.getColumnIndex("uid");
                int beauty_uidColumnIndex = resultCursor.getColumnIndex("beauty_id");
                int click1ColumnIndex = resultCursor.getColumnIndex("click1");
                int click2ColumnIndex = resultCursor.getColumnIndex("click2");
                int click3ColumnIndex = resultCursor.getColumnIndex("click3");
                int buyVipColumnIndex = resultCursor.getColumnIndex("buyVip");
                int buyYoupiaoColumnIndex = resultCursor.getColumnIndex("buyYoupiao");
                int timestampColumnIndex = resultCursor.getColumnIndex("timestamp");
                int clickNoVipColumnIndex = resultCursor.getColumnIndex("click_novip");
                int clickNoYouPiaoColumnIndex = resultCursor.getColumnIndex("click_noyoupiao");
                // An if, not a loop: any further matching rows are ignored, so with duplicates
                // only the first row in cursor order is used.
                if (resultCursor.moveToNext()) {
                    click = new UploadUserClickBean.UserClick();
                    click.setId(resultCursor.getInt(idColumnIndex));
                    click.setUid(resultCursor.getString(uidColumnIndex));
                    // The beauty_id column goes into the bean's beauty_uid field, the same mapping
                    // ClickGroupReader uses.
                    click.setBeauty_uid(resultCursor.getString(beauty_uidColumnIndex));
                    click.setClick1(resultCursor.getInt(click1ColumnIndex));
                    click.setClick2(resultCursor.getInt(click2ColumnIndex));
                    click.setClick3(resultCursor.getInt(click3ColumnIndex));
                    click.setBuyVip(resultCursor.getInt(buyVipColumnIndex));
                    click.setBuyYoupiao(resultCursor.getInt(buyYoupiaoColumnIndex));
                    click.setTimestamp(resultCursor.getString(timestampColumnIndex));
                    click.setClick_novip(resultCursor.getInt(clickNoVipColumnIndex));
                    click.setClick_noyoupiao(resultCursor.getInt(clickNoYouPiaoColumnIndex));
                }
            }
        }
        // The callback is optional. When it is null, the row that was read is dropped.
        if (callback != null) {
            callback.onClick(click);
        }
    }
}

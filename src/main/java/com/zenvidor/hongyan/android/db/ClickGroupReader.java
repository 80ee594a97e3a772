/*
 * Turns the rows of a user-click query into UserClick beans and gives them to a
 * ClickResultCallback, grouped by their timestamp column. DbManager.queryAllClicks sets it as the
 * cursor callback of a query over the click table for the current uid, so onCursor runs once with
 * that query's cursor. A null or empty cursor still reaches the callback, as an empty map. The
 * manager reference is kept but is not read here.
 */
package com.zenvidor.hongyan.android.db;

import android.database.Cursor;

import com.zenvidor.hongyan.android.function.message.bean.UploadUserClickBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ClickGroupReader implements CursorCallback {
    final DbManager manager;
    final DbManager.ClickResultCallback callback;

    ClickGroupReader(DbManager manager, DbManager.ClickResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCursor(Cursor resultCursor) {
        // Keyed by the raw timestamp string. Each list keeps its rows in cursor order, so rows
        // that share a timestamp end up together in one list.
        Map<String, List<UploadUserClickBean.UserClick>> allClicks = new HashMap<String, List<UploadUserClickBean.UserClick>>();
        if (resultCursor != null) {
            if (resultCursor.getCount() != 0) {
                // Column indexes are looked up once, before the loop. Every name here must match a
                // column of the click table, because the indexes are used as they are returned.
                int idColumnIndex = resultCursor.getColumnIndex("id");
                int uidColumnIndex = resultCursor.getColumnIndex("uid");
                int beauty_idColumnIndex = resultCursor.getColumnIndex("beauty_id");
                int click1ColumnIndex = resultCursor.getColumnIndex("click1");
                int click2ColumnIndex = resultCursor.getColumnIndex("click2");
                int click3ColumnIndex = resultCursor.getColumnIndex("click3");
                int buyVipColumnIndex = resultCursor.getColumnIndex("buyVip");
                int buyYoupiaoColumnIndex = resultCursor.getColumnIndex("buyYoupiao");
                int timestampColumnIndex = resultCursor.getColumnIndex("timestamp");
                int clickNoVipColumnIndex = resultCursor.getColumnIndex("click_novip");
                int clickNoYouPiaoColumnIndex = resultCursor.getColumnIndex("click_noyoupiao");
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once and stops after the last one.
                while (resultCursor.moveToNext()) {
                    UploadUserClickBean.UserClick click = new UploadUserClickBean.UserClick();
                    click.setId(resultCursor.getInt(idColumnIndex));
                    click.setUid(resultCursor.getString(uidColumnIndex));
                    click.setBeauty_uid(resultCursor.getString(beauty_idColumnIndex));
                    click.setClick1(resultCursor.getInt(click1ColumnIndex));
                    click.setClick2(resultCursor.getInt(click2ColumnIndex));
                    click.setClick3(resultCursor.getInt(click3ColumnIndex));
                    click.setBuyVip(resultCursor.getInt(buyVipColumnIndex));
                    click.setBuyYoupiao(resultCursor.getInt(buyYoupiaoColumnIndex));
                    String ts = resultCursor.getString(timestampColumnIndex);
                    click.setClick_novip(resultCursor.getInt(clickNoVipColumnIndex));
                    click.setClick_noyoupiao(resultCursor.getInt(clickNoYouPiaoColumnIndex));
                    click.setTimestamp(ts);
                    // Example: rows with timestamps A, B, A give two keys. A maps to the first and
                    // third beans, and B maps to the second.
                    List<UploadUserClickBean.UserClick> group = allClicks.get(ts);
                    if (group == null) {
                        group = new ArrayList<>();
                        allClicks.put(ts, group);
                    }
                    group.add(click);
                }
            }
        }
        // The callback is optional. When it is null, the map built above is simply dropped.
        if (callback != null) {
            callback.onClickGroups(allClicks);
        }
    }
}
